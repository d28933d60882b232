/*
 * Publishes recent addresses on Bus by wrapping a GetRecentAddressesResult; getAddresses unwraps
 * its content list.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetRecentAddressesResult;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_RECENT_ADDRESSES {
    private final GetRecentAddressesResult mRecentDestinationAddressesResult;

    public EVENT_RECENT_ADDRESSES(GetRecentAddressesResult recentAddressesResult) {
        mRecentDestinationAddressesResult = recentAddressesResult;

        Bus.postEvent(this);
    }

    public List<PopularAddress> getAddresses() {
        // A null result gives null instead of a NullPointerException; otherwise the result's own
        // content list is returned by reference, not copied.
        return mRecentDestinationAddressesResult == null ? null : mRecentDestinationAddressesResult.content;
    }
}
