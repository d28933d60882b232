package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of CheckTransactionStatus; content is the state of the booking's card transaction.
 */
public class TransactionStatusResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public CreditCardTransactionStatus content;

    /**
     * Sent by name. Only ACCEPTED and DECLINED are final; PENDING is asked again.
     */
    public enum CreditCardTransactionStatus {
        PENDING,
        ACCEPTED,
        DECLINED
    }
}
