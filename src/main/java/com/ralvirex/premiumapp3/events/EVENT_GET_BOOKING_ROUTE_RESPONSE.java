/*
 * Reports success or failure of a booking route request as one flag, set before the instance posts
 * itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_GET_BOOKING_ROUTE_RESPONSE {
    private final boolean success;

    public EVENT_GET_BOOKING_ROUTE_RESPONSE(boolean success) {
        this.success = success;
        Bus.postEvent(this);
    }

    public boolean isSuccess() {
        return success;
    }
}
