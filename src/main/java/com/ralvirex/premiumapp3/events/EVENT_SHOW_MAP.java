/*
 * Tells receivers on Bus to show or hide the map, with an animate flag.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SHOW_MAP {
    private final boolean show;
    private final boolean animate;

    /**
     * Defaults animate to true; use the two-argument form to show or hide without animation.
     */
    public EVENT_SHOW_MAP(boolean show) {
        this.show = show;
        this.animate = true;
        Bus.postEvent(this);
    }

    public EVENT_SHOW_MAP(boolean show, boolean animate) {
        this.show = show;
        this.animate = animate;
        Bus.postEvent(this);
    }

    public boolean isShow() {
        return show;
    }

    public boolean isAnimate() {
        return animate;
    }
}
