package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of RateJourney; content is true when the rating was stored.
 */
public class RateJourneyResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public boolean content;
}
