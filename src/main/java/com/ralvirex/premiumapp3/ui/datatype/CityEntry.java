/*
 * Splits a pipe-separated entry and keeps the first two pieces as city and county. With null
 * input, or fewer than two pieces, both fields stay null.
 */
package com.ralvirex.premiumapp3.ui.datatype;

public class CityEntry {
    private String city;
    private String county;

    public CityEntry(String entry) {
        if (entry != null) {
            final String[] parts = entry.split("\\|");

            if (parts.length > 1) {
                this.city = parts[0];
                this.county = parts[1];
            }
        }
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
