package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
public class EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS {
    public EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS() {
        Bus.postEvent(this);
    }
}
