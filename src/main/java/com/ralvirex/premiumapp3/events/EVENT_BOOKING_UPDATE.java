/*
 * No payload; constructing an instance posts it through Bus at once.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_BOOKING_UPDATE {

    public EVENT_BOOKING_UPDATE() {
        Bus.postEvent(this);
    }
}
