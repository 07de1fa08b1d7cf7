package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy ad service's offer wall (not rebuilt here): it shows no offers, but
 * counts and prints each time the wall is opened.
 */
public class TapjoyOffers {

    public static int openedCount;

    /**
     * The context is ignored here, while Tapjoy's own method uses it to open the wall.
     */
    public static void showOffers(Context context) {
        openedCount++;
        System.err.println("tapjoy: offer wall opened");
    }
}
