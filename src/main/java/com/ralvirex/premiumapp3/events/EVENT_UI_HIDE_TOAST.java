/*
 * Posts on Bus a request to hide the toast, with a flag saying whether the hide should be
 * animated.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_HIDE_TOAST {
    private final boolean withAnimation;

    public EVENT_UI_HIDE_TOAST(boolean withAnimation) {
        this.withAnimation = withAnimation;
        Bus.postEvent(this);
    }

    public boolean isWithAnimation() {
        return withAnimation;
    }
}
