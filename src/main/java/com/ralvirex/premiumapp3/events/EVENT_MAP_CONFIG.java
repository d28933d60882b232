/*
 * Carries a MapViewFragment.STATE value and posts itself on construction; getState returns exactly
 * the value passed in.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_MAP_CONFIG {
    private final MapViewFragment.STATE state;

    public EVENT_MAP_CONFIG(MapViewFragment.STATE state) {
        this.state = state;
        Bus.postEvent(this);
    }

    public MapViewFragment.STATE getState() {
        return state;
    }
}
