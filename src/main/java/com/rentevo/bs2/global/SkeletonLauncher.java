/*
 * Keeps the running launcher in a static field, so static code with no activity at hand can open
 * the Tapjoy offer wall on it.
 */
package com.rentevo.bs2.global;

import android.os.Bundle;

import com.rentevo.nexus2.NexusGLActivity;
import com.tapjoy.TapjoyOffers;

/** The launcher activity: the game as NexusGLActivity runs it, with the Tapjoy offer wall. */
public class SkeletonLauncher extends NexusGLActivity {

    public static SkeletonLauncher myLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the components' posted work reads it.
        myLauncher = this;
        super.onCreate(savedInstanceState);
    }

    public static void openTapjoyOffer() {
        TapjoyOffers.showOffers(myLauncher);
    }
}
