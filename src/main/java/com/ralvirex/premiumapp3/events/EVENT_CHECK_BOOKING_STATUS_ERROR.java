/*
 * Signals a failed status check for one booking, carrying its integer id, which is set before the
 * instance posts itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CHECK_BOOKING_STATUS_ERROR {
    private final int bookingId;

    public EVENT_CHECK_BOOKING_STATUS_ERROR(int bookingId) {
        this.bookingId = bookingId;
        Bus.postEvent(this);
    }

    public int getBookingId() {
        return bookingId;
    }
}
