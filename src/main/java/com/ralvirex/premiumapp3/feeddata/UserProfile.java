/*
 * Holds the signed-in user's account details as parsed by Gson, which reads each field from either
 * its capitalised or its camel-case key. Every field but the id has a setter, so the id stays as
 * parsed while names, telephone, country code, rating and event stamp can be replaced.
 * PreferencesController stores the whole object as JSON.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user. lastEventUpdate is kept by the app, -1 until the first events arrive.
 */
public class UserProfile implements Serializable {
    @SerializedName(value = "UserId", alternate = "userId")
    private int userId;

    /**
     * The e-mail address.
     */
    @SerializedName(value = "UserName", alternate = "userName")
    private String userName;

    @SerializedName(value = "FirstName", alternate = "firstName")
    private String firstName;

    @SerializedName(value = "LastName", alternate = "lastName")
    private String lastName;

    @SerializedName(value = "Telephone", alternate = "telephone")
    private String telephone;

    @SerializedName(value = "CountryCode", alternate = "countryCode")
    private String countryCode;

    /**
     * A primitive float, so an absent key leaves 0 rather than null, unlike the nullable driver
     * rating in VehicleDetails.
     */
    @SerializedName(value = "PassengerRating", alternate = "passengerRating")
    private float passengerRating;

    /**
     * The -1 survives a parse that lacks this key because Gson builds the object through its
     * implicit no-argument constructor, which runs this initializer. A stored profile keeps
     * whatever value was last saved.
     */
    @SerializedName(value = "LastEventUpdate", alternate = "lastEventUpdate")
    private long lastEventUpdate = -1;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * First and last name joined by a space, so it follows every change to either.
     */
    public String getFullName() {
        return String.format("%s %s", firstName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public float getPassengerRating() {
        return passengerRating;
    }

    /**
     * The Float argument is unboxed into the float field, so passing null throws
     * NullPointerException.
     */
    public void setPassengerRating(Float passengerRating) {
        this.passengerRating = passengerRating;
    }

    public long getLastEventUpdate() {
        return lastEventUpdate;
    }

    public void setLastEventUpdate(long lastEventUpdate) {
        this.lastEventUpdate = lastEventUpdate;
    }
}
