/*
 * Maps down, up and move actions to the engine's touch types and scales the position from display
 * pixels to the game screen, then hands both to the renderer.
 */
package com.rentevo.skelneo.ui;

import android.view.MotionEvent;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.NexusGLRenderer;
import com.rentevo.nexus2.ui.NeoUIArea;

/**
 * The full-screen touch area: passes each touch to the renderer in 480x320 game coordinates. The
 * touch types stay apart from the key events 2 and 3.
 */
public class UIFullTouch extends NeoUIArea {

    public final static int TOUCH_DOWN = 0;
    public final static int TOUCH_UP = 1;
    public final static int TOUCH_MOVE = 4;

    /** Shown from the start, over the whole view. */
    public void initialize() {
        setIsHidden(false);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int type;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: type = TOUCH_DOWN; break;
            case MotionEvent.ACTION_UP: type = TOUCH_UP; break;
            case MotionEvent.ACTION_MOVE: type = TOUCH_MOVE; break;
            // Other actions, such as cancel or a second finger's down, send nothing.
            default: return;
        }
        // The int cast applies to getX alone, and multiplying before dividing keeps precision: on
        // an 800x480 display, x 400 gives 400*480/800 = 240.
        NexusGLRenderer.m_renderer.setTouchEvent(type, 0,
                (int) event.getX() * NexusGLActivity.gameScreenWidth / NexusGLActivity.displayWidth,
                (int) event.getY() * NexusGLActivity.gameScreenHeight / NexusGLActivity.displayHeight);
    }
}
