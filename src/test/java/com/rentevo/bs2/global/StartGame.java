/*
 * Prints instead of asserting, so the run passes whatever the game does and its output has to be
 * read. Each step that reaches the game is followed by an idle of the main looper, so posted view
 * changes are done before the next print. Writing to stderr keeps these prints in order with the
 * lines the engine side writes.
 */
package com.rentevo.bs2.global;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.skelneo.ui.SkeletonUIControllerView;

/**
 * Starts the game the way the host does, under Robolectric: `mvn -B test -Dtest=StartGame`. It
 * prints which of the layout's views show, plays the engine for a purchase tap, a key press and a
 * touch, and exits as the engine does. The engine stand-in prints each call it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** Straight to the process's stderr, in order with the engine stand-in's lines. */
    private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);

    @Test
    public void start() {
        ActivityController<SkeletonLauncher> controller = Robolectric.buildActivity(SkeletonLauncher.class).setup();
        SkeletonLauncher launcher = controller.get();
        SkeletonUIControllerView view = NexusGLActivity.uiViewControll;
        // Runs the work posted during create, so the first list shows the start screen.
        idle();
        out.println("showing:" + showing(launcher.findViewById(R.id.flayout)));

        out.println("-- the engine opens the point shop (32), a tap on 3000");
        view.OnUIStatusChange(32);
        idle();
        out.println("showing:" + showing(launcher.findViewById(R.id.flayout)));
        // Tapped after the shop shows, so the purchase reaches the engine.
        launcher.findViewById(R.id.gpoint3000).performClick();
        idle();

        out.println("-- full touch (14), d-pad centre pressed, a touch at the display's centre");
        view.OnUIStatusChange(14);
        idle();
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Half the display size is the display's centre, which the touch area scales to the game
        // screen's centre, 240,160.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                NexusGLActivity.displayWidth / 2, NexusGLActivity.displayHeight / 2, 0));

        out.println("-- the engine exits (104)");
        view.OnUIStatusChange(104);
        out.println("finishing: " + launcher.isFinishing());
        // Destroying runs onDestroy, which closes the loading dialog and clears myActivity.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ids of the layout's views that show, in layout order. */
    private static String showing(View view) {
        // A hidden view ends the walk for its whole subtree, since isShown is false for every view
        // below it too.
        if (!view.isShown()) {
            return "";
        }
        // Only ids in the app's resource package, whose top byte is 0x7f, get names; system ids
        // and unset ids add nothing.
        String names = view.getId() >>> 24 == 0x7f ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so names come out in layout order, each
                // after a space.
                names += showing(((ViewGroup) view).getChildAt(i));
            }
        }
        return names;
    }
}
