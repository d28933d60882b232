/*
 * Sends full card details and the billing address to the server to be stored. It copies each field
 * of a CustomCreditCardData into the request body under the server's key names. No parameters
 * bundle is set, so the reply handler sees only the parsed SaveCreditCardResult, and that object's
 * own isSuccess decides the outcome.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SaveCreditCardResult;
import com.ralvirex.premiumapp3.services.data.CustomCreditCardData;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class SaveCreditCard extends BaseClass {

    @SerializedName("SaveCreditCardUsingTransactionResult")
    public SaveCreditCardResult payload;

    public static AsyncTask performDownload(CustomCreditCardData cardData) {
        // cardData must not be null. Each field is copied as the string it already is, with no
        // checks here, so a null field becomes a null entry in the body.
        Bundle data = new Bundle();
        data.putString(SaveCreditCard.MetaData.CREDIT_CARD_NUMBER, cardData.creditCardNumber);
        data.putString(SaveCreditCard.MetaData.CREDIT_CARD_TYPE, cardData.creditCardTypeName);
        // The body key for the CVC is spelled "CVCCode", unlike the camelCase keys around it.
        data.putString(SaveCreditCard.MetaData.CVC_CODE, cardData.cvcCode);
        data.putString(SaveCreditCard.MetaData.EXPIRATION_MONTH, cardData.expirationMonth);
        data.putString(SaveCreditCard.MetaData.EXPIRATION_YEAR, cardData.expirationYear);
        data.putString(SaveCreditCard.MetaData.FIRST_NAME, cardData.firstName);
        data.putString(SaveCreditCard.MetaData.LAST_NAME, cardData.lastName);
        data.putString(SaveCreditCard.MetaData.ADDRESS1, cardData.address1);
        data.putString(SaveCreditCard.MetaData.ADDRESS2, cardData.address2);
        data.putString(SaveCreditCard.MetaData.COUNTRY, cardData.country);
        data.putString(SaveCreditCard.MetaData.STATE, cardData.state);
        data.putString(SaveCreditCard.MetaData.CITY, cardData.city);
        data.putString(SaveCreditCard.MetaData.POSTCODE, cardData.postcode);
        data.putString(SaveCreditCard.MetaData.ID_NUMBER, cardData.idNumber);

        return new Tasks.Builder<>(SaveCreditCard.class)
                .setUrl(AppGlobals.SAVE_CREDIT_CARD_API)
                .setBody(data)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // The success rule lives in SaveCreditCardResult.isSuccess; this method adds only the null
        // check.
        return payload != null && payload.isSuccess();
    }

    /**
     * These constants are the body keys, so renaming a value changes what the server receives. The
     * postcode key here is "postCode", with a capital C.
     */
    private static class MetaData {
        private static final String CREDIT_CARD_NUMBER = "creditCardNumber";
        private static final String CREDIT_CARD_TYPE = "creditCardType";
        private static final String CVC_CODE = "CVCCode";
        private static final String EXPIRATION_MONTH = "expirationMonth";
        private static final String EXPIRATION_YEAR = "expirationYear";
        private static final String FIRST_NAME = "firstName";
        private static final String LAST_NAME = "lastName";
        private static final String ADDRESS1 = "address1";
        private static final String ADDRESS2 = "address2";
        private static final String COUNTRY = "country";
        private static final String STATE = "state";
        private static final String CITY = "city";
        private static final String POSTCODE = "postCode";
        private static final String ID_NUMBER = "idNumber";
    }
}
