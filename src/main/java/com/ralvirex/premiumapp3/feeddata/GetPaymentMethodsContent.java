/*
 * Describes one payment method reply: the server's PaymentMethod, optional card data, display text
 * and the default and in-use flags. Most type questions are answered by mapping the type number
 * through PaymentMethod.getPaymentType. Because of that, any number outside the known types reads
 * as INVALID, and isValid returns false.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's payment methods.
 */
public class GetPaymentMethodsContent implements Serializable {
    @SerializedName(value = "PaymentMethod", alternate = "paymentMethod")
    public PaymentMethod paymentMethod;

    /**
     * Null unless the method is a credit card.
     */
    @SerializedName(value = "CreditCardData", alternate = "creditCardData")
    public CreditCardData creditCardData;

    @SerializedName(value = "Name", alternate = "name")
    public String name;

    @SerializedName(value = "Description", alternate = "description")
    public String description;

    @SerializedName(value = "IsDefault", alternate = "isDefault")
    public boolean isDefault;

    @SerializedName(value = "IsInUse", alternate = "isInUse")
    public boolean isInUse;

    /**
     * Stands for "no usable payment method"; its type is INVALID.
     */
    public static GetPaymentMethodsContent getInvalidPaymentMethod() {
        // A new PaymentMethod has id 0 and type 0, and type 0 maps to PaymentType.INVALID. That is
        // how this object marks itself as not usable.
        GetPaymentMethodsContent invalid = new GetPaymentMethodsContent();
        invalid.paymentMethod = new PaymentMethod();
        return invalid;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public int getPaymentMethodId() {
        // Throws a NullPointerException when the reply carried no PaymentMethod.
        return paymentMethod.getPaymentMethodId();
    }

    public int getPaymentMethodType() {
        // The raw number as received, not mapped. For example, 9 is returned as 9, while
        // getPaymentType gives INVALID for it.
        return paymentMethod.type;
    }

    public PaymentMethod.PaymentType getPaymentType() {
        return paymentMethod.getPaymentType();
    }

    public String getPaymentName() {
        return name;
    }

    public String getPaymentDescription() {
        return description;
    }

    public CreditCardData.CardType getCreditCardDataCardType() {
        // Without card data the type falls back to OTHER rather than returning null.
        return creditCardData != null ? creditCardData.getCreditCardDataCardType() : CreditCardData.CardType.OTHER;
    }

    public boolean isAccount() {
        // True for a personal, purse or travel account.
        return getPaymentType().isAccount();
    }

    public boolean isCardPaymentType() {
        return getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD;
    }

    public boolean isTravelAccount() {
        return getPaymentType() == PaymentMethod.PaymentType.TRAVEL_ACCOUNT;
    }

    public boolean isValid() {
        // For example, type 0 from getInvalidPaymentMethod or an unknown 7 gives false.
        return getPaymentType() != PaymentMethod.PaymentType.INVALID;
    }
}
