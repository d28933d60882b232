/*
 * Stores a card that JudoPay has already tokenised. It reads the consumer and card tokens, a card
 * summary and the creation time from a Judo Receipt and sends them as the request body. Utility
 * helpers split the expiry month and year from the card end date, and the creation time is
 * formatted as text. Success means the parsed result carries a non-zero content value.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SaveJudoPayCreditCardUsingTokenResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;
import com.judopay.model.Receipt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SaveJudoPayCreditCardUsingToken extends BaseClass {

    /**
     * A 24-hour pattern with milliseconds; it is applied with Locale.UK so the output does not
     * vary with the device locale.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss.SSS";
    @SerializedName("SaveJudoPayCreditCardUsingTokenResult")
    public SaveJudoPayCreditCardUsingTokenResult payload;

    public static AsyncTask performDownload(Receipt receipt) {
        Bundle data = new Bundle();
        data.putString(MetaData.CURRENCY, receipt.getCurrency());
        // getConsumer() and getCardDetails() are used without checks, so a receipt lacking either
        // throws here.
        data.putString(MetaData.CONSUMER_TOKEN, receipt.getConsumer().getConsumerToken());
        data.putString(MetaData.CREDITCARD_TOKEN, receipt.getCardDetails().getToken());
        data.putString(MetaData.EXPIRATION_MONTH, Utility.getMonthFromJudoEndDate(receipt.getCardDetails().getEndDate()));
        data.putString(MetaData.EXPIRATION_YEAR, Utility.getYearFromJudoEndDate(receipt.getCardDetails().getEndDate()));
        // A new SimpleDateFormat is built per call, because that class is not thread-safe and one
        // instance should not be shared across threads.
        data.putString(MetaData.CREATED_AT, new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK).format(receipt.getCreatedAt()));
        // Only the last four digits are sent, under the creditCardNumber key.
        data.putString(MetaData.CREDITCARD_NUMBER, receipt.getCardDetails().getLastFour());
        // Judo's numeric card type is sent as a decimal string.
        data.putString(MetaData.JUDO_TYPE, Integer.toString(receipt.getCardDetails().getType()));
        // Description and postcode are always sent as empty strings.
        data.putString(MetaData.DESCRIPTION, "");
        data.putString(MetaData.POSTCODE, "");

        return new Tasks.Builder<>(SaveJudoPayCreditCardUsingToken.class)
                .setUrl(AppGlobals.SAVE_JUDO_PAY_CREDIT_CARD_USING_TOKEN_API)
                .setBody(data)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // content is numeric, so any non-zero value, positive or negative, counts as success.
        return payload != null && payload.content != 0;
    }

    private static class MetaData {
        private static final String CONSUMER_TOKEN = "consumerToken";
        private static final String CREDITCARD_TOKEN = "creditCardToken";
        private static final String CURRENCY = "currency";
        private static final String CREATED_AT = "createdAt";
        private static final String JUDO_TYPE = "judoType";
        private static final String EXPIRATION_MONTH = "expirationMonth";
        private static final String EXPIRATION_YEAR = "expirationYear";
        private static final String CREDITCARD_NUMBER = "creditCardNumber";
        private static final String DESCRIPTION = "description";
        private static final String POSTCODE = "postcode";
    }
}
