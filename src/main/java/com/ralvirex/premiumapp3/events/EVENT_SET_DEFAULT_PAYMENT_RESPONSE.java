package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
public class EVENT_SET_DEFAULT_PAYMENT_RESPONSE {
    public EVENT_SET_DEFAULT_PAYMENT_RESPONSE() {
        Bus.postEvent(this);
    }
}
