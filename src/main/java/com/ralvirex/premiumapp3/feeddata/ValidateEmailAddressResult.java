/*
 * Wraps the answer to an e-mail address check. Gson reads the content object and its flag from the
 * capitalised or the camel-case key.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of ValidateEmailAddress.
 */
public class ValidateEmailAddressResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public ValidateEmailAddressContent content;

    /**
     * A missing flag parses as false.
     */
    public static class ValidateEmailAddressContent implements Serializable {
        /**
         * True when an account already uses the address.
         */
        @SerializedName(value = "UserExists", alternate = "userExists")
        public boolean userExists;
    }
}
