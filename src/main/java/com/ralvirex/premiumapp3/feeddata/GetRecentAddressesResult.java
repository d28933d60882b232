package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetRecentAddresses and GetRecentAddressesForLocation; content is the user's recent addresses.
 */
public class GetRecentAddressesResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public List<PopularAddress> content;
}
