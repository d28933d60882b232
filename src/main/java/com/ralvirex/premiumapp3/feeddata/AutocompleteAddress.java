/*
 * Models one address suggestion, using keys that follow the Places autocomplete prediction format
 * plus a location_category. Two instances are equal when their place_id matches, whatever the
 * other fields hold. getAddress turns the structured formatting into an Android Address, which
 * AppAddress then splits into text parts.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Complex address outside the android location framework that can be used to look up the location of an address
 */
public class AutocompleteAddress implements Serializable {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AutocompleteAddress address = (AutocompleteAddress) obj;
        // Only the place id decides equality, and hashCode uses the same field, so equal
        // predictions hash alike. AppAddress.equals compares its autocomplete source this way too.
        return Objects.equals(mPlacesId, address.mPlacesId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPlacesId);
    }

    public static class AutocompleteMatchedSubstring implements Serializable {
        @SerializedName("length")
        private int mLength;
        @SerializedName("offset")
        private int mOffset;
    }

    public static class AutocompleteStructuredFormat implements Serializable {

        @SerializedName("main_text")
        public String mMainText;
        @SerializedName("main_text_matched_substrings")
        private ArrayList<AutocompleteMatchedSubstring> mMatchedSubstrings;
        @SerializedName("secondary_text")
        public String mSecondaryText;
    }

    @SerializedName("description")
    private String mAddress;

    @SerializedName("place_id")
    public String mPlacesId;

    @SerializedName("id")
    private String mId;

    @SerializedName("reference")
    private String mReference;

    @SerializedName("structured_formatting")
    public AutocompleteStructuredFormat mStructuredFormat;

    @SerializedName("matched_substrings")
    private ArrayList<AutocompleteMatchedSubstring> mMatchedSubstrings;

    @SerializedName("terms")
    private ArrayList<AutocompleteMatchedSubstring> mTerms;

    @SerializedName("types")
    private ArrayList<String> mAddressTypes;

    /**
     * Package-private so that AppAddress.isAirport can read it directly.
     */
    @SerializedName("location_category")
    LocationCategory locationCategory;

    public Address getAddress()
    {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0,mStructuredFormat.mMainText);
        address.setAddressLine(1,mStructuredFormat.mSecondaryText);
        return address;
    }
}
