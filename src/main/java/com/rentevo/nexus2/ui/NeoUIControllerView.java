/*
 * changeUIStatus stores the status, hides all UI, calls setUIState so a subclass can show what
 * that status needs, then queues a redraw. Touches fan out to every shown area. getHalKeyCode maps
 * Android key codes to the engine's numbers. The base hooks do nothing.
 */
package com.rentevo.nexus2.ui;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view the engine drives the UI through: it holds the UI status and the touch areas, and a
 * subclass shows each status in setUIState.
 */
public class NeoUIControllerView extends View {

    /** The areas in the order they were added. */
    public static class SubViews extends ArrayList<NeoUIArea> {

        public NeoUIArea getElement(int index) {
            return get(index);
        }

        public int getElemetsSize() {
            return size();
        }
    }

    /** Android key codes and the engine's key numbers they translate to; digits are apart. */
    private static final int[][] HAL_KEY_CODES = {
        { KeyEvent.KEYCODE_DPAD_UP, -1 },
        { KeyEvent.KEYCODE_DPAD_DOWN, -2 },
        { KeyEvent.KEYCODE_DPAD_LEFT, -3 },
        { KeyEvent.KEYCODE_DPAD_RIGHT, -4 },
        { KeyEvent.KEYCODE_DPAD_CENTER, -5 },
        { KeyEvent.KEYCODE_ENTER, -5 },
        { KeyEvent.KEYCODE_MENU, -6 },
        { KeyEvent.KEYCODE_BACK, -7 },
        { KeyEvent.KEYCODE_STAR, '*' },
        { KeyEvent.KEYCODE_POUND, '#' },
    };

    /**
     * Written by changeUIStatus before the hooks run, so setUIState reads the new status.
     */
    public int uiStatus;

    public SubViews subViews = new SubViews();

    public NeoUIControllerView(Context context) {
        super(context);
    }

    public NeoUIControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSubView(NeoUIArea area) {
        subViews.add(area);
    }

    public void changeUIStatus(int status) {
        uiStatus = status;
        // Hiding first means setUIState only has to show what the new status uses; the reverse
        // order would hide it again.
        hideAllUI();
        setUIState();
        // postInvalidate rather than invalidate, so a redraw can be queued even from off the UI
        // thread.
        postInvalidate();
    }

    public void onInitialize() {
    }

    public void hideAllUI() {
    }

    public void setUIState() {
    }

    public void OnEvent(int event) {
    }

    /** The engine's key number for an Android key code; 0 for a key the game does not use. */
    public int getHalKeyCode(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digit key codes are consecutive, so KEYCODE_7 gives '0' + 7, the char value 55.
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        }
        // First match wins; each Android code appears once, with DPAD_CENTER and ENTER both giving
        // -5.
        for (int[] halKeyCode : HAL_KEY_CODES) {
            if (halKeyCode[0] == keyCode) {
                return halKeyCode[1];
            }
        }
        return 0;
    }

    /** Each touch goes to every area that is not hidden. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i < subViews.getElemetsSize(); i++) {
            NeoUIArea area = subViews.getElement(i);
            if (!area.mIsHidden) {
                area.onTouchEvent(event);
            }
        }
        // Always true, so the view keeps receiving the move and up events that follow a down.
        return true;
    }
}
