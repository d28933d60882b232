package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetAddressByQuery; content is the matching addresses.
 */
public class GetAddressByQueryResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public List<PopularAddress> content;
}
