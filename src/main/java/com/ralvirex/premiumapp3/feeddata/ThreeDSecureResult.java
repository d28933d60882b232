/*
 * Holds the card-authentication values of a booking. Gson fills the private fields from either the
 * capitalised or the camel-case key, and only getters are shown, so the values stay as parsed.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a booking needs to show the card's 3-D Secure page.
 */
public class ThreeDSecureResult implements Serializable {
    @SerializedName(value = "ThreeDSecurePostPage", alternate = "threeDSecurePostPage")
    private String threeDSecurePostPage;

    @SerializedName(value = "PaReq", alternate = "paReq")
    private String paReq;

    /**
     * Address of the card issuer's 3-D Secure access control server.
     */
    @SerializedName(value = "AcsUrl", alternate = "acsUrl")
    private String acsUrl;

    public String getThreeDSecurePostPage() {
        return threeDSecurePostPage;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getAcsUrl() {
        return acsUrl;
    }
}
