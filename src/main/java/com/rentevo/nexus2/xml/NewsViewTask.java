/*
 * Posts each visibility change through a Handler made when the class loads, so the frame is looked
 * up and changed later on that Handler's thread, not during the call.
 */
package com.rentevo.nexus2.xml;

import android.os.Handler;
import android.view.View;

import com.rentevo.bs2.global.R;
import com.rentevo.nexus2.NexusGLActivity;

/** Shows and hides the news frame, posted to the UI thread like the components' view work. */
public class NewsViewTask {

    private static Handler mHandler = new Handler();

    public static void showNewsView() {
        setNewsVisibility(View.VISIBLE);
    }

    public static void hideNewsView() {
        // INVISIBLE keeps the frame's space in the layout.
        setNewsVisibility(View.INVISIBLE);
    }

    private static void setNewsVisibility(final int visibility) {
        mHandler.post(new Runnable() {
            public void run() {
                NexusGLActivity.myActivity.findViewById(R.id.FrameNews).setVisibility(visibility);
            }
        });
    }
}
