/*
 * No fields; creating an instance is the whole act of posting it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_BOOKING_CANCELLATION_RESPONSE {

    public EVENT_BOOKING_CANCELLATION_RESPONSE() {
        Bus.postEvent(this);
    }
}
