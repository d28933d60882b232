package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A preference whose value is the address of a file (map style, animation, vehicle image). The
 * signature is the time it was received, so a new download never reuses an old cache entry.
 */
public class BlobPreference implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("signature")
    public long signature;
}
