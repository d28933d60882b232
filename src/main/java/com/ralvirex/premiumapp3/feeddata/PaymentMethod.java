/*
 * Holds the id and type number of a payment method, and maps the number to a PaymentType by
 * scanning the enum. Two methods are equal when both the id and the type match. Each PaymentType
 * carries its number and a fixed English display name.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A payment method as the server knows it; sent back as it is in requests. The type number is
 * 1 cash, 2 credit card, 3 PayPal, 4 personal account, 5 purse account, 6 travel account.
 */
public class PaymentMethod implements Serializable {
    @SerializedName(value = "Id", alternate = "id")
    public int id;

    @SerializedName(value = "Type", alternate = "type")
    public int type;

    public int getPaymentMethodId() {
        return id;
    }

    /**
     * A type number outside 1 to 6 gives INVALID.
     */
    public PaymentType getPaymentType() {
        // A linear scan over the seven constants. For example, type 2 stops at CREDIT_CARD.
        for (PaymentType paymentType : PaymentType.values()) {
            if (paymentType.type == type)
                return paymentType;
        }
        // Reached for any number with no constant, e.g. 7 or -1.
        return PaymentType.INVALID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentMethod that = (PaymentMethod) o;
        // Compares the raw numbers, so two methods with the same id but different types are not
        // equal.
        return id == that.id && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    public enum PaymentType {
        /**
         * Numbered 0, so a PaymentMethod whose type was never set maps here.
         */
        INVALID(0, "Invalid"),
        CASH(1, "Cash"),
        CREDIT_CARD(2, "Credit card"),
        PAYPAL(3, "PayPal"),
        PERSONAL_ACCOUNT(4, "Personal account"),
        PURSE_ACCOUNT(5, "Purse account"),
        TRAVEL_ACCOUNT(6, "Travel account");

        /**
         * The number that getPaymentType matches against PaymentMethod.type.
         */
        private final int type;
        /**
         * Fixed English text. It does not come from the app's resources.
         */
        private final String prettyName;

        PaymentType(int type, String prettyName) {
            this.type = type;
            this.prettyName = prettyName;
        }

        public boolean isCash() {
            return this == CASH;
        }

        public boolean isAccount() {
            // Cash, credit card and PayPal are not accounts.
            return this == PERSONAL_ACCOUNT || this == PURSE_ACCOUNT || this == TRAVEL_ACCOUNT;
        }

        public String getPrettyName() {
            return prettyName;
        }
    }
}
