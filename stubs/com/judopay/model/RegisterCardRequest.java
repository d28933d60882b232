// Stand-in for com.judopay.model.RegisterCardRequest (JudoPay, not served): the card to register.
// Only what the stand-in receipt reports is kept.
package com.judopay.model;

import java.util.Map;

public class RegisterCardRequest {

    final String cardNumber;
    final String expiryDate;
    final String currency;

    private RegisterCardRequest(Builder builder) {
        cardNumber = builder.cardNumber;
        expiryDate = builder.expiryDate;
        currency = builder.currency;
    }

    public static class Builder {

        private String cardNumber;
        private String expiryDate;
        private String currency;

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        /**
         * @param expiryDate "MM/YY"
         */
        public Builder setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * This and every setter below drop their value, so the CV2, start date, issue number and
         * card address play no part in this stub's registration; a real request sends them to
         * JudoPay.
         */
        public Builder setJudoId(String judoId) {
            return this;
        }

        public Builder setCv2(String cv2) {
            return this;
        }

        public Builder setEmailAddress(String emailAddress) {
            return this;
        }

        public Builder setMobileNumber(String mobileNumber) {
            return this;
        }

        public Builder setConsumerReference(String consumerReference) {
            return this;
        }

        public Builder setStartDate(String startDate) {
            return this;
        }

        public Builder setIssueNumber(String issueNumber) {
            return this;
        }

        public Builder setPaymentReference(String paymentReference) {
            return this;
        }

        public Builder setMetaData(Map<String, String> metaData) {
            return this;
        }

        public Builder setCardAddress(Address cardAddress) {
            return this;
        }

        public RegisterCardRequest build() {
            return new RegisterCardRequest(this);
        }
    }
}
