package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
public class EVENT_SHOW_ETA_LOADING {
    public EVENT_SHOW_ETA_LOADING() {
        Bus.postEvent(this);
    }
}
