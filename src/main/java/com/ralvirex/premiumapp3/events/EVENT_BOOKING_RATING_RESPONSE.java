/*
 * Reports whether a booking rating call succeeded; the flag is stored before the instance posts
 * itself via Bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_BOOKING_RATING_RESPONSE {
    private final boolean success;

    public EVENT_BOOKING_RATING_RESPONSE(boolean success) {
        this.success = success;
        Bus.postEvent(this);
    }

    public boolean isSuccess() {
        return success;
    }
}
