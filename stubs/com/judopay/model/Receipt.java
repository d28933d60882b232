// Stand-in for com.judopay.model.Receipt (JudoPay, not served): the answer to a card registration,
// readable by Gson from JSON with the fields below.
package com.judopay.model;

import java.util.Date;
import java.util.UUID;

public class Receipt {

    private static final String SUCCESS = "Success";

    private String result;
    private String message;
    private String currency;
    private Date createdAt;
    private Consumer consumer;
    private CardDetails cardDetails;

    public static Receipt declined() {
        final Receipt receipt = new Receipt();
        // A fixed decline, made locally; a real receipt carries the result and message that
        // JudoPay's service returns.
        receipt.result = "Declined";
        receipt.message = "The card was declined.";
        return receipt;
    }

    /**
     * A successful registration of the request's card, with new card and consumer tokens.
     */
    public static Receipt registered(RegisterCardRequest request) {
        final Receipt receipt = new Receipt();
        final String number = request.cardNumber.replaceAll("[^0-9]", "");
        receipt.result = SUCCESS;
        receipt.currency = request.currency;
        receipt.createdAt = new Date();
        receipt.consumer = new Consumer();
        // Random UUIDs stand in for the consumer and card tokens that the real service would
        // issue, so JudoPay knows none of them.
        receipt.consumer.consumerToken = UUID.randomUUID().toString();
        receipt.cardDetails = new CardDetails();
        receipt.cardDetails.token = UUID.randomUUID().toString();
        receipt.cardDetails.lastFour = number.substring(Math.max(0, number.length() - 4));
        receipt.cardDetails.endDate = request.expiryDate.replaceAll("[^0-9]", "");
        receipt.cardDetails.type = Card.type(number);
        return receipt;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(result);
    }

    public String getErrorExplanation() {
        return message;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public static class Consumer {

        private String consumerToken;

        public String getConsumerToken() {
            return consumerToken;
        }
    }

    public static class CardDetails {

        private String token;
        private String lastFour;
        private String endDate;
        private int type;

        public String getToken() {
            return token;
        }

        public String getLastFour() {
            return lastFour;
        }

        /**
         * @return "MMYY"
         */
        public String getEndDate() {
            return endDate;
        }

        public int getType() {
            return type;
        }
    }
}
