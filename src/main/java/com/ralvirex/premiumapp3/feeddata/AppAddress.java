/*
 * Wraps one of three address sources: an autocomplete prediction, an enhanced address, or an empty
 * placeholder that holds only coordinates. It also carries a GPS flag and optional user-edited
 * text. Each constructor sets one source, and the getters check the sources in the fixed order
 * autocomplete, enhanced, empty. The text getters all go through getAddressParts, which splits the
 * edited text or the Android Address lines on commas into trimmed, non-blank parts; the getters
 * then take the first part or join up to three. Type checks on the enhanced address tell airports,
 * flights, recent, geocoded and selected addresses apart.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AppAddress implements Serializable {

    //Only one of these
    @SerializedName("autocompleteAddress")
    private AutocompleteAddress autocompleteAddress;

    @SerializedName("enhancedAddress")
    private EnhancedAddress enhancedAddress;

    @SerializedName("emptyAddress")
    private EmptyAddress emptyAddress;

    /**
     * This flag is not part of equals or hashCode, so two addresses that differ only in it compare
     * equal.
     */
    @SerializedName("isGPS")
    private boolean isGPS;

    //Optional attribute
    @SerializedName("editedAddress")
    private String editedAddress;

    public AppAddress(EnhancedAddress address) {
        enhancedAddress = address;
    }

    public AppAddress(AutocompleteAddress address) {
        autocompleteAddress = address;
    }

    public AppAddress(EmptyAddress address) {
        emptyAddress = address;
    }

    public boolean isGPS() {
        return isGPS;
    }

    public void setGPS(boolean GPS) {
        isGPS = GPS;
    }

    public boolean isAirport() {
        // True when either the enhanced address's popular data or the autocomplete prediction is
        // categorised as an airport. An empty address is never an airport.
        return (enhancedAddress != null
                && enhancedAddress.getEnhancedPopular() != null
                && enhancedAddress.getEnhancedPopular().locationCategory == LocationCategory.AIRPORT)
                || (autocompleteAddress != null
                && autocompleteAddress.locationCategory == LocationCategory.AIRPORT);
    }

    public boolean isFlight() {
        return enhancedAddress instanceof FlightDetails;
    }

    public boolean isRecent() {
        return enhancedAddress instanceof PopularAddress && ((PopularAddress) enhancedAddress).isRecent();
    }

    public boolean isAutoCompleteAddress() {
        return autocompleteAddress != null;
    }

    public AutocompleteAddress getAutocompleteAddress() {
        return autocompleteAddress;
    }

    public LatLng getLatLng() {
        // An autocomplete prediction gives no coordinates here, so this returns null even though a
        // source is set.
        if (autocompleteAddress != null) return null;
        if (enhancedAddress != null) return enhancedAddress.getLatLng();
        if (emptyAddress != null) return emptyAddress.getLatLng();
        return null;
    }

    public FlightDetails getFlightDetails() {
        // Call this only when isFlight() is true. Any other enhanced type makes the cast throw
        // ClassCastException, and a null enhanced address returns null.
        return (FlightDetails) enhancedAddress;
    }

    /**
     * Returns the address built from whichever source this was constructed with
     *
     * @return an Address, or null if no source is set
     */
    public Address getAddress() {
        if (autocompleteAddress != null) return autocompleteAddress.getAddress();
        if (enhancedAddress != null) return enhancedAddress.getAddress();
        if (emptyAddress != null) {
            Address address = new Address(Locale.getDefault());
            // Only coordinates are set, so this Address has no lines and every text getter returns
            // "" for an empty address.
            address.setLatitude(emptyAddress.latitude);
            address.setLongitude(emptyAddress.longitude);
            return address;
        }
        return null;
    }

    public void setEditedAddressLines(String address) {
        editedAddress = address;
    }

    public String getAddressLines() {
        // A non-empty edit is returned verbatim, without the comma splitting or the three-part cap
        // applied below.
        if (editedAddress != null && !editedAddress.isEmpty()) return editedAddress;
        List<String> parts = getAddressParts(getAddress(), editedAddress);
        if (!parts.isEmpty()) {
            StringBuilder addressLines = new StringBuilder();
            // Joins at most the first three parts. For lines "A, B" and "C, D" the parts are A, B,
            // C, D and the result is "A, B, C".
            for (int n = 0; n < parts.size() && n < 3; ++n) {
                addressLines.append(n == 0 ? parts.get(n) : ", " + parts.get(n));
            }
            return addressLines.toString();
        }
        return "";
    }

    public String getOriginalFirstLine() {
        // Passes null instead of editedAddress, so the first part always comes from the source
        // address and ignores any user edit.
        List<String> parts = getAddressParts(getAddress(), null);
        if (!parts.isEmpty()) return parts.get(0);
        return "";
    }

    public String getFirstLine() {
        List<String> parts = getAddressParts(getAddress(), editedAddress);
        if (!parts.isEmpty()) return parts.get(0);
        return "";
    }

    public String getAddressFirstLine() {
        List<String> parts = getAddressParts(getAddress(), editedAddress);
        if (!parts.isEmpty()) return parts.get(0) + ",";
        return "";
    }

    public String getAddressName() {
        List<String> parts = getAddressParts(getAddress(), editedAddress);
        if (!parts.isEmpty()) return parts.get(0);
        return "";
    }


    public String getAddressSecondLine() {
        List<String> parts = getAddressParts(getAddress(), editedAddress);
        if (parts.size() > 1) {
            StringBuilder secondLine = new StringBuilder();
            // Takes only the second and third parts. With parts A, B, C, D this gives "B, C", and
            // with a single part it returns "".
            for (int n = 1; n < parts.size() && n < 3; ++n) {
                secondLine.append(n == 1 ? parts.get(n) : ", " + parts.get(n));
            }
            return secondLine.toString();
        }
        return "";
    }

    private List<String> getAddressParts(Address address, String editedAddress) {
        List<String> parts = new ArrayList<>();
        // Edited text that is not blank replaces the source address entirely; blank text falls
        // through to the address lines.
        if (editedAddress != null && !editedAddress.trim().isEmpty()) {
            String addressLine = editedAddress;
            String[] addressParts = addressLine.split(",");
            if (addressParts.length > 0) {
                for (String part : addressParts) {
                    if (part != null && part.trim().length() > 0) parts.add(part.trim());
                }
            }
        } else if (address != null) {
            // getMaxAddressLineIndex is -1 when the Address has no lines, so the loop is skipped
            // and the list stays empty.
            for (int n = 0; n <= address.getMaxAddressLineIndex(); n++) {
                String addressLine = address.getAddressLine(n);
                if (addressLine != null && !addressLine.trim().isEmpty()) {
                    String[] addressParts = addressLine.split(",");
                    if (addressParts.length > 0) {
                        for (String part : addressParts) {
                            if (part != null && part.trim().length() > 0) parts.add(part.trim());
                        }
                    }
                }
            }
        }
        return parts;
    }

    public boolean isEdited() {
        return editedAddress != null && !editedAddress.trim().isEmpty();
    }

    public boolean isGeocode() {
        return enhancedAddress != null && enhancedAddress instanceof GeocodeAddress;
    }

    public EnhancedAddress getEnhancedAddress() {
        return enhancedAddress;
    }

    public boolean hasMeetingPoints() {
        // Flight and selected addresses never report meeting points, even if their popular data
        // lists some.
        return enhancedAddress != null
                && !isSelectedAddress()
                && !isFlight()
                && enhancedAddress.getEnhancedPopular() != null
                && enhancedAddress.getEnhancedPopular().getMeetingPoints() != null
                && !enhancedAddress.getEnhancedPopular().getMeetingPoints().isEmpty();
    }

    public boolean isSelectedAddress() {
        return enhancedAddress instanceof SelectedAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AppAddress address = (AppAddress) obj;
        return Objects.equals(emptyAddress, address.emptyAddress) &&
                Objects.equals(autocompleteAddress, address.autocompleteAddress) &&
                Objects.equals(enhancedAddress, address.enhancedAddress) &&
                Objects.equals(editedAddress, address.editedAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(emptyAddress, autocompleteAddress, enhancedAddress, editedAddress);
    }

    public boolean isEmpty() {
        // True only for an address built from an EmptyAddress; it says nothing about whether any
        // text is present.
        return emptyAddress != null;
    }
}
