package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Payload of GetTravelPrograms; content is the travel programmes of the user's accounts, possibly empty.
 */
public class GetTravelProgramsResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public ArrayList<GetTravelProgramContent> content;
}
