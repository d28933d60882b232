// Stand-in for com.judopay.model.Country (JudoPay, not served): countries of the address check,
// with their ISO 3166 numeric codes.
package com.judopay.model;

public enum Country {
    UNITED_KINGDOM(826),
    UNITED_STATES(840),
    CANADA(124),
    OTHER(0);

    private final int countryCode;

    Country(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }
}
