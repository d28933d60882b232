package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of ConfirmValidationCode; content is the validation token sent later as validationToken.
 */
public class ConfirmValidationCodeResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public String content;
}
