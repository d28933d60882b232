package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of Register; content has the same shape as Login's.
 */
public class RegisterResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public LoginResult.LoginContent content;

    public UserProfile getUserProfile() {
        return content.profile;
    }

    public String getToken() {
        return content.token;
    }

    /**
     * The first message's details, e.g. "Email already in use".
     */
    public String getErrorDetails() {
        return info != null ? info.getDetails() : null;
    }
}
