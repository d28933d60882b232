/*
 * Carries the BookingContent from a status check and posts itself at construction; getBooking
 * returns that same object, which is null if null was passed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CHECK_BOOKING_STATUS_RESPONSE {
    private final BookingContent booking;

    public EVENT_CHECK_BOOKING_STATUS_RESPONSE(BookingContent booking) {
        this.booking = booking;
        Bus.postEvent(this);
    }

    public BookingContent getBooking() {
        return booking;
    }
}
