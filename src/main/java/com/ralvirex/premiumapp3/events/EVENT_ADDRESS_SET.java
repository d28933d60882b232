/*
 * Carries a booking stage type and a free-form tag string, both assigned before the instance posts
 * itself; the tag is passed through as given, null included.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_ADDRESS_SET {
    private final BookingContent.StageType stageType;
    private final String tag;

    public EVENT_ADDRESS_SET(BookingContent.StageType stageType, String tag) {
        this.stageType = stageType;
        this.tag = tag;
        Bus.postEvent(this);
    }

    public BookingContent.StageType getStageType() {
        return stageType;
    }

    public String getTag() {
        return tag;
    }
}
