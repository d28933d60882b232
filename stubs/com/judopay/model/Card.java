// Stand-in for com.judopay.model.Card (JudoPay, not served): a card number and its type. The type
// numbers are the stand-in's own: 1 Visa, 2 Mastercard, 3 Maestro, 4 American Express, 0 other.
package com.judopay.model;

public class Card {

    static final int MAESTRO = 3;

    private final String cardNumber;

    private Card(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Maestro cards ask for their start date and issue number.
     */
    public boolean startDateAndIssueNumberRequired() {
        return type(cardNumber) == MAESTRO;
    }

    static int type(String cardNumber) {
        final String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
        if (digits.startsWith("4")) {
            return 1;
        } else if (digits.matches("(5[1-5]|2[2-7]).*")) {
            return 2;
        } else if (digits.matches("(50|5[6-8]|6[37]).*")) {
            return MAESTRO;
        } else if (digits.matches("3[47].*")) {
            return 4;
        }
        return 0;
    }

    public static class Builder {

        private String cardNumber;

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Card build() {
            return new Card(cardNumber);
        }
    }
}
