package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetCabXOperatorCoverage; content is the covered circles, empty when everywhere is local.
 */
public class GetCabXOperatorCoverageResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public List<CabXCoverageElement> content;
}
