/*
 * Loads the native library on first use of the class and declares the calls into it. The dialog
 * helpers post to the UI thread through runOnUiThread, so they can be called off it. The one
 * shared dialog field lets a repeated show keep the dialog already up.
 */
package com.rentevo.nexus2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * The Java side of the engine: the native calls into libnexus2, and the statics the UI calls
 * around them.
 */
public class Natives {

    static {
        // Runs once, on first use of Natives, so the native methods are bound before any of them
        // can be called.
        System.loadLibrary("nexus2");
    }

    /** One dialog at a time, shown on NexusGLActivity.myActivity. */
    private static ProgressDialog loadingDialog;

    public static native void NativeIsNexusOne(boolean isNexusOne);

    /** The one event entry into the engine: purchases, back, reply, Tapjoy, keys and touches. */
    public static native void handleCletEvent(int type, int param1, int param2, int param3);

    public static void showLoadingDialog() {
        NexusGLActivity.myActivity.runOnUiThread(new Runnable() {
            public void run() {
                // A second show while one is up keeps the first instead of stacking another.
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog.show(NexusGLActivity.myActivity, null, "Loading...");
                }
            }
        });
    }

    /** Does nothing when no dialog shows. */
    public static void hideLoadingDialog() {
        NexusGLActivity.myActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Cleared so the next show makes a new dialog.
                    loadingDialog = null;
                }
            }
        });
    }

    public static void openUrl(String url) {
        // Runs on the caller's thread and needs a non-null myActivity.
        NexusGLActivity.myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
