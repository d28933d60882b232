/*
 * Wraps popular and autocomplete addresses as AppAddress items and keeps one combined search list
 * of them. Each setter replaces only its own source list and then rebuilds the combined list, so
 * custom entries always come first and autocomplete entries after them; clearSearchResults empties
 * all three lists together.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressLists {
    private final List<AppAddress> mCustomAddressList = new ArrayList<>();
    private final List<AppAddress> mAutocompleteList = new ArrayList<>();
    private final List<AppAddress> mSearchAddressList = new ArrayList<>();

    /**
     * Returns the live combined list, not a copy, so callers see it change after any later setter
     * or clear call.
     */
    List<AppAddress> getSearchAddressList() {
        return mSearchAddressList;
    }

    public void setAutocompleteAddressList(List<AutocompleteAddress> autocompleteAddresses) {
        mAutocompleteList.clear();
        for (AutocompleteAddress poi : autocompleteAddresses) {
            mAutocompleteList.add(new AppAddress(poi));
        }
        refreshAddresses();
    }

    public void setCustomAddressList(List<PopularAddress> popularAddresses) {
        mCustomAddressList.clear();
        for (PopularAddress popularAddress : popularAddresses) {
            mCustomAddressList.add(new AppAddress(popularAddress));
        }
        refreshAddresses();
    }

    /**
     * Rebuilt from scratch on each change: with 2 custom and 3 autocomplete entries, indexes 0–1
     * hold the custom ones and 2–4 the autocomplete ones.
     */
    private void refreshAddresses() {
        mSearchAddressList.clear();
        mSearchAddressList.addAll(mCustomAddressList);
        mSearchAddressList.addAll(mAutocompleteList);
    }

    public void clearSearchResults() {
        mAutocompleteList.clear();
        mCustomAddressList.clear();
        mSearchAddressList.clear();
    }
}
