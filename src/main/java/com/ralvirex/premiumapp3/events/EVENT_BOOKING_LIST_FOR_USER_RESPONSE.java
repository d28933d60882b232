/*
 * Data-less signal; the constructor immediately passes the instance to Bus.postEvent.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_BOOKING_LIST_FOR_USER_RESPONSE {

    public EVENT_BOOKING_LIST_FOR_USER_RESPONSE() {
        Bus.postEvent(this);
    }
}
