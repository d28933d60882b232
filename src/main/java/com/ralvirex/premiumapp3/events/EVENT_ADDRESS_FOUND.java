/*
 * Carries an address and a stage type; the constructor assigns both before calling Bus.postEvent,
 * so subscribers reading the getters see complete values.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_ADDRESS_FOUND {

    private final AppAddress address;
    private final BookingContent.StageType stageType;

    public EVENT_ADDRESS_FOUND(AppAddress address, BookingContent.StageType stageType) {
        this.address = address;
        this.stageType = stageType;
        Bus.postEvent(this);
    }

    public AppAddress getAddress() {
        return address;
    }

    public BookingContent.StageType getStageType() {
        return stageType;
    }
}
