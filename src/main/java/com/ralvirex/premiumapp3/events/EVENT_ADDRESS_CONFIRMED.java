/*
 * Holds an address and a booking stage type and publishes itself: the constructor stores both
 * fields, then hands the object to Bus.postEvent, so constructing one is the send.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_ADDRESS_CONFIRMED {
    private final AppAddress address;
    private final BookingContent.StageType stageType;

    public EVENT_ADDRESS_CONFIRMED(AppAddress address,
                                   BookingContent.StageType stageType) {
        this.address = address;
        this.stageType = stageType;
        Bus.postEvent(this);
    }

    public BookingContent.StageType getStageType() {
        return stageType;
    }

    public AppAddress getAddress() {
        return address;
    }
}
