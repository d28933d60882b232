package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of GetAppEventsForUser; content is the events newer than the lastUpdate asked for.
 */
public class GetAppEventsForUserResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public List<AppEvent> content;

    /**
     * Sent back as lastUpdate by the next request.
     */
    @SerializedName(value = "LastEvent", alternate = "lastEvent")
    public long lastEvent;

    /**
     * Never null, so a reply without events simply counts as none.
     */
    public List<AppEvent> getUserEvents() {
        return content != null ? content : new ArrayList<>();
    }

    public long getLastEvent() {
        return lastEvent;
    }
}
