package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of SendPasswordEmail; content is true when the e-mail was sent.
 */
public class SendPasswordEmailResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public boolean content;
}
