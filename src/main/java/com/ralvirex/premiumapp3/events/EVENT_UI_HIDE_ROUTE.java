package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
public class EVENT_UI_HIDE_ROUTE {
    public EVENT_UI_HIDE_ROUTE() {
        Bus.postEvent(this);
    }
}
