package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of SaveJudoPayCreditCardUsingToken; content is the id of the saved card, 0 when none was saved.
 */
public class SaveJudoPayCreditCardUsingTokenResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public int content;
}
