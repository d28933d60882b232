/*
 * Data-less signal; constructing an instance posts it through Bus right away.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_GET_SCREEN_POSITION {
    public EVENT_GET_SCREEN_POSITION() {
        Bus.postEvent(this);
    }
}
