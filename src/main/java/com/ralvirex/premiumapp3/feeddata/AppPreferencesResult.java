/*
 * Holds the parsed AppPreferences answer: a Content carrying the preference list and the server's
 * lastModified stamp, each key read with either a capital or a lower-case first letter.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of AppPreferences.
 */
public class AppPreferencesResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public Content content;

    public static class Content implements Serializable {
        /**
         * Empty when nothing changed since the lastModified that was sent.
         */
        @SerializedName(value = "Preferences", alternate = "preferences")
        public List<Preference> preferences;

        /**
         * Kept as the String the server sent; nothing here parses it as a date.
         */
        @SerializedName(value = "LastModified", alternate = "lastModified")
        public String lastModified;
    }
}
