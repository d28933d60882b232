/*
 * Carries the four padding values of a map update and publishes itself on the Bus as soon as it is
 * built, so creating one is enough to send it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_UPDATE_MAP_PADDING {
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    /**
     * Padding in pixels of the map area hidden by the screen in front of it.
     */
    public EVENT_UI_UPDATE_MAP_PADDING(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        // Posted last, after every field is set, so subscribers never see unset values.
        Bus.postEvent(this);
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    /**
     * Compares all four sides; other must be non-null.
     */
    public boolean isSame(EVENT_UI_UPDATE_MAP_PADDING other) {
        return mLeft == other.mLeft && mTop == other.mTop && mRight == other.mRight && mBottom == other.mBottom;
    }
}
