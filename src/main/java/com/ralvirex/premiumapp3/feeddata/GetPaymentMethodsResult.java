package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Payload of GetPaymentMethods; content is the user's payment methods.
 */
public class GetPaymentMethodsResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public ArrayList<GetPaymentMethodsContent> content;

    public ArrayList<GetPaymentMethodsContent> getPaymentMethods() {
        return content;
    }
}
