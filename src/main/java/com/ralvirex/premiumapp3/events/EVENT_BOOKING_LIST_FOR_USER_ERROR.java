/*
 * Data-less error signal that posts itself as soon as it is constructed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_BOOKING_LIST_FOR_USER_ERROR {

    public EVENT_BOOKING_LIST_FOR_USER_ERROR() {
        Bus.postEvent(this);
    }
}
