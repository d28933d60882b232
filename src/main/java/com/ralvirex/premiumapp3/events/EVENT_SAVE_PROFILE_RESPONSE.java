package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
public class EVENT_SAVE_PROFILE_RESPONSE {
    public EVENT_SAVE_PROFILE_RESPONSE() {
        Bus.postEvent(this);
    }
}
