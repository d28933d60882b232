package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image preference, known by its name. The signature is the time it was received.
 */
public class ImagePreference implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("signature")
    public long signature;
}
