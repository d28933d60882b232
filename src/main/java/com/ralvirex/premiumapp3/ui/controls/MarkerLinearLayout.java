/*
 * A LinearLayout whose touches still count as clicks only while the pointer stays within 10 px of
 * where it went down. A larger move cancels the pending click and the pressed state.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MarkerLinearLayout extends LinearLayout {
    
    public MarkerLinearLayout(Context context) {
        super(context);
    }

    public MarkerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Down position in view coordinates, recorded only when the parent class consumed the
     * ACTION_DOWN.
     */
    private float startX, startY;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = super.onTouchEvent(motionEvent);
        if(result && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startX = motionEvent.getX();
            startY = motionEvent.getY();
        } else if(result && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving more than a few pixels turns the touch into a drag and cancels the click
            boolean isClickEvent = (Math.abs(startX - motionEvent.getX()) < 10 && Math.abs(startY - motionEvent.getY()) < 10);
            if (!isClickEvent) {
                cancelPendingInputEvents();
                // Sending a copy marked ACTION_CANCEL makes the parent class clear its pressed
                // state, so the later ACTION_UP is not taken as a click.
                MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
            // Returns false for a drag, so the move is reported as not handled.
            return isClickEvent;
        }
        return result;

    }
}
