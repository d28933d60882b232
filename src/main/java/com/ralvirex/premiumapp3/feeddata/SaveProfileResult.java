package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of SaveProfile and ChangePassword; content is true when the profile was saved.
 */
public class SaveProfileResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public boolean content;
}
