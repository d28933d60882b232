package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of ValidateTravelProgramQA; content is true when the answer is valid.
 */
public class ValidateTravelProgramQAResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public boolean content;
}
