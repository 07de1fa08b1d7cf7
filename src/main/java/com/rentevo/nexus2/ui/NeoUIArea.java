/*
 * Holds the hidden flag that NeoUIControllerView.onTouchEvent checks; the draw and touch hooks do
 * nothing until a subclass overrides them.
 */
package com.rentevo.nexus2.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** An area of NeoUIControllerView that draws itself and takes the touches while shown. */
public class NeoUIArea {

    public boolean mIsHidden;

    public int mStatus;

    public void setIsHidden(boolean isHidden) {
        mIsHidden = isHidden;
    }

    public void onDraw(Canvas canvas) {
    }

    public void onTouchEvent(MotionEvent event) {
    }
}
