package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of DeletePaymentMethod; content is the payment method that was deleted.
 */
public class DeletePaymentResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public PaymentMethod content;
}
