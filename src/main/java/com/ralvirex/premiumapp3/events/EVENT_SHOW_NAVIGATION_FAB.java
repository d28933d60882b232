/*
 * Posts a single show flag on Bus saying whether the navigation floating button should be
 * displayed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SHOW_NAVIGATION_FAB {
    private final boolean show;

    public EVENT_SHOW_NAVIGATION_FAB(boolean show) {
        this.show = show;
        Bus.postEvent(this);
    }

    public boolean isShow() {
        return show;
    }
}
