package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of Login. A sign-in refused because the app is too old carries the message code
 * VERSION_OUT_OF_DATE and the store address in that message's Url.
 */
public class LoginResult extends BaseResult {
    public static final String VERSION_OUT_OF_DATE = "VersionOutOfDate";

    @SerializedName(value = "Content", alternate = "content")
    public LoginContent content;

    /**
     * The signed-in user and the session token; Register answers with the same shape.
     */
    public static class LoginContent implements Serializable {
        @SerializedName(value = "Profile", alternate = "profile")
        public UserProfile profile;

        @SerializedName(value = "Token", alternate = "token")
        public String token;
    }

    public boolean isLoginSuccessful() {
        return content != null && info != null && SUCCESS.equals(info.status);
    }

    public boolean isVersionOutOfDate() {
        return info != null && VERSION_OUT_OF_DATE.equals(info.getCode());
    }

    public String getUrl() {
        return info != null && info.messages != null && !info.messages.isEmpty() ? info.messages.get(0).url : null;
    }
}
