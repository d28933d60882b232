// Stand-in for com.judopay.model.Address (JudoPay, not served): the card holder's address for the
// address check. Plain: the stand-in checks no address.
package com.judopay.model;

public class Address {

    private Address() {
    }

    public static class Builder {

        public Builder setPostCode(String postCode) {
            return this;
        }

        public Builder setCountryCode(int countryCode) {
            return this;
        }

        public Address build() {
            return new Address();
        }
    }
}
