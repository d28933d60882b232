/*
 * Carries one BookingContent to Bus subscribers. Constructing it posts it at once, and receivers
 * read the booking back through getBooking.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_SHOW_CALL_BOOKING_DIALOG {
    private final BookingContent bookingContent;

    public EVENT_UI_SHOW_CALL_BOOKING_DIALOG(BookingContent bookingContent) {
        this.bookingContent = bookingContent;

        Bus.postEvent(this);
    }

    public BookingContent getBooking() {
        return bookingContent;
    }
}
