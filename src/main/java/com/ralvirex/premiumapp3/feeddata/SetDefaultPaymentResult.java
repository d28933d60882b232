package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of SetDefaultPaymentMethod; content is the payment method that is now the default.
 */
public class SetDefaultPaymentResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public PaymentMethod content;
}
