/*
 * Same content and accessor as EVENT_RECENT_ADDRESSES, but as a distinct class, so receivers that
 * check the event type handle the two separately.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetRecentAddressesResult;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_RECENT_ADDRESSES_FOR_LOCATION {
    private final GetRecentAddressesResult mRecentDestinationAddressesResult;

    public EVENT_RECENT_ADDRESSES_FOR_LOCATION(GetRecentAddressesResult recentAddressesResult) {
        mRecentDestinationAddressesResult = recentAddressesResult;

        Bus.postEvent(this);
    }

    public List<PopularAddress> getAddresses() {
        // Gives null when no result was supplied, otherwise the result's content list itself.
        return mRecentDestinationAddressesResult == null ? null : mRecentDestinationAddressesResult.content;
    }
}
