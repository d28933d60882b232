package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card behind a credit-card payment method.
 */
public class CreditCardData implements Serializable {
    @SerializedName(value = "CreditCardLastFour", alternate = "creditCardLastFour")
    public String creditCardLastFour;

    @SerializedName(value = "CardType", alternate = "cardType")
    private CardType cardType;

    /**
     * A missing or unknown brand gives OTHER.
     */
    public CardType getCreditCardDataCardType() {
        return cardType != null ? cardType : CardType.OTHER;
    }

    /**
     * Card brand, sent by name.
     */
    public enum CardType {
        VISA(3),
        MASTERCARD(3),
        AMEX(4),
        OTHER(3);

        private final int cv2Length;

        CardType(int cv2Length) {
            this.cv2Length = cv2Length;
        }

        public int getCv2Length() {
            return cv2Length;
        }
    }
}
