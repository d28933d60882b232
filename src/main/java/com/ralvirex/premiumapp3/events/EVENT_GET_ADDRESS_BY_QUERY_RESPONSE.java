/*
 * Carries a list of PopularAddress matches for a query and posts itself on construction;
 * getAddresses returns the list object passed in, null included.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_GET_ADDRESS_BY_QUERY_RESPONSE {

    private final List<PopularAddress> mGetAddressByQuery;

    public EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(List<PopularAddress> addresses) {
        mGetAddressByQuery = addresses;
        Bus.postEvent(this);
    }

    public List<PopularAddress> getAddresses() {
        return mGetAddressByQuery;
    }
}
