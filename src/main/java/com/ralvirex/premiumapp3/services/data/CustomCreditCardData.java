package com.ralvirex.premiumapp3.services.data;

/**
 * Card details typed in the custom card screen, sent once with SaveCreditCard and never stored.
 */
public class CustomCreditCardData {
    public String creditCardNumber;
    public String creditCardTypeName;
    public String cvcCode;
    public String expirationMonth;
    public String expirationYear;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postcode;
    public String country;
    public String idNumber;
}
