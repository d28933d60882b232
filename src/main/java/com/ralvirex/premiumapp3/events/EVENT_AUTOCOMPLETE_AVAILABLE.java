/*
 * Wraps a list of autocomplete addresses and posts itself on construction; getAddresses returns
 * the same list reference it was given, so sender and subscribers share it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_AUTOCOMPLETE_AVAILABLE {
    private final List<AutocompleteAddress> addresses;

    public EVENT_AUTOCOMPLETE_AVAILABLE(List<AutocompleteAddress> addresses) {
        this.addresses = addresses;
        Bus.postEvent(this);
    }

    public List<AutocompleteAddress> getAddresses() {
        return addresses;
    }

}
