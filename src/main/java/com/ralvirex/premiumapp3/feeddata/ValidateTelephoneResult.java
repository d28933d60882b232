package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of ValidateTelephone; content is true when the number is already registered.
 */
public class ValidateTelephoneResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public boolean content;
}
