/*
 * Drives a RecyclerView list of address rows that shows either search results or recent addresses.
 * The setters feed AddressLists, and every change goes through addressManagerUpdated, which builds
 * a fresh list from the search flag and the AddressController state and swaps it into mergedList
 * only when it differs. Stable ids come from hashing each address, and the same ids key
 * animatedSet, so a row plays its fall-down animation once while it stays in the list. Row taps
 * either build an address-confirmed event or start a Places lookup, tagged with the stage last
 * passed to setStageType.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_CONFIRMED;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.EmptyAddress;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.AddressViewHolder> {
    private final AddressController addressController;
    private final SettingsController settingsController;
    /**
     * Holds the custom and autocomplete results; it is read only while isSearching is true.
     */
    private final AddressLists addressLists = new AddressLists();
    /**
     * Ids of rows that have already played the entry animation; cleanAnimatedList prunes it
     * whenever mergedList is replaced.
     */
    private final Set<Long> animatedSet = new HashSet<>();

    /**
     * Replaced as a whole by addressManagerUpdated, never edited in place; every position-based
     * method reads from it.
     */
    private List<AppAddress> mergedList = new ArrayList<>();
    private boolean isSearching = false;
    /**
     * Stored only to be passed along with row taps; changing it does not rebind or refresh the
     * rows.
     */
    private BookingContent.StageType stage;

    public AddressSearchAdapter(AddressController addressController, SettingsController settingsController) {
        this.addressController = addressController;
        this.settingsController = settingsController;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls through
        // getItemId.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItemId(mergedList.get(position));
    }

    /**
     * Objects.hash wraps the address in a one-element array, so the id follows AppAddress.hashCode
     * and equal addresses get the same id.
     */
    private int getItemId(AppAddress appAddress) {
        return Objects.hash(appAddress);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AddressSearchListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.address_search_list_item, parent, false);
        return new AddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.bindAddress(mergedList.get(position));
        animate(holder, position);
    }

    /**
     * Animates a row only the first time its id is bound, so scrolling back or rebinding after a
     * refresh does not replay the animation.
     */
    private void animate(AddressViewHolder holder, int position) {
        long itemId = getItemId(position);

        if (!animatedSet.contains(itemId)) {
            animatedSet.add(itemId);

            holder.itemView.startAnimation(AnimationUtils.loadAnimation(ApplicationInstance.getContext(), R.anim.item_animation_fall_down));
        }
    }

    @Override
    public void onViewDetachedFromWindow(AddressViewHolder holder) {
        holder.clearAnimation();
    }

    /**
     * Empties all search lists and then rebuilds; while searching, this leaves the list empty.
     */
    public void clearSearchResults() {
        addressLists.clearSearchResults();
        addressManagerUpdated();
    }

    /**
     * Rebuilds only when the flag actually changes, so repeated calls with the same value do
     * nothing.
     */
    public void setSearching(boolean searching) {
        if (isSearching != searching) {
            isSearching = searching;
            addressManagerUpdated();
        }
    }

    @Override
    public int getItemCount() {
        return mergedList.size();
    }

    /**
     * Picks the source: search results while searching; otherwise two empty placeholder rows until
     * recent addresses are loaded, and the recent addresses after that.
     */
    public void addressManagerUpdated() {
        final List<AppAddress> updatedAddressesList = new ArrayList<>();
        updatedAddressesList.clear();

        if (isSearching) {
            updatedAddressesList.addAll(addressLists.getSearchAddressList());
        } else {
            if (!addressController.isRecentAddressesLoaded()) {
                // bindAddress renders these placeholders as loader views with no click handler.
                updatedAddressesList.add(new AppAddress(new EmptyAddress(new LatLng(0, 0))));
                updatedAddressesList.add(new AppAddress(new EmptyAddress(new LatLng(0, 0))));
            } else
                updatedAddressesList.addAll(addressController.getRecentAddresses());
        }

        // List equality compares element by element, so an identical rebuild skips the notify and
        // the rows are not laid out again.
        if (!mergedList.equals(updatedAddressesList)) {
            mergedList = updatedAddressesList;
            // Pruning runs after mergedList is replaced because it checks ids against the new
            // list; an id dropped here animates again if its address comes back later.
            cleanAnimatedList();
            notifyDataSetChanged();
        }
    }

    /**
     * Forces the non-search view, so the recent list or its loader placeholders are shown.
     */
    public void startLoading() {
        isSearching = false;
        addressManagerUpdated();
    }

    /**
     * Compares each stored id with every current address id, collects ids with no match, and
     * removes them after the loop so the set is not changed while it is being iterated.
     */
    private void cleanAnimatedList() {
        Set<Long> toRemove = new HashSet<>();

        for (Long itemId : animatedSet) {
            boolean found = false;
            for (AppAddress appAddress : mergedList) {
                if (getItemId(appAddress) == itemId) {
                    found = true;
                    break;
                }
            }
            if (!found)
                toRemove.add(itemId);
        }
        animatedSet.removeAll(toRemove);
    }

    public void setStageType(BookingContent.StageType showForStage) {
        this.stage = showForStage;
    }

    public void setCustomAddressList(List<PopularAddress> customAddressList) {
        addressLists.setCustomAddressList(customAddressList);
        addressManagerUpdated();
    }

    public void setAutocompleteAddressList(List<AutocompleteAddress> autocompleteAddresses) {
        addressLists.setAutocompleteAddressList(autocompleteAddresses);
        addressManagerUpdated();
    }


    class AddressViewHolder extends RecyclerView.ViewHolder {
        protected final AddressSearchListItemBinding binding;
        protected final String airportIcon, recentIcon, searchIcon;

        AddressViewHolder(AddressSearchListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            airportIcon = RalvirexIcons.Icon.aci_plane.getFormattedName();
            recentIcon = RalvirexIcons.Icon.aci_recents.getFormattedName();
            searchIcon = RalvirexIcons.Icon.aci_poi.getFormattedName();
        }

        void bindAddress(final AppAddress address) {
            // Empty placeholder addresses show only the loader views, and the steps below do not run for them.
            if (address.isEmpty()) {
                binding.iconCard.setVisibility(View.GONE);
                binding.addressTextView.setVisibility(View.GONE);
                binding.subAddressTextView.setVisibility(View.GONE);

                binding.iconCardLoader.setVisibility(View.VISIBLE);
                binding.addressTextViewLoader.setVisibility(View.VISIBLE);
                binding.subAddressTextViewLoader.setVisibility(View.VISIBLE);

                binding.rootView.setOnClickListener(null);
                return;
            }

            // Rows may be recycled from placeholders, so every loader view is hidden and the real
            // views are shown again here.
            binding.iconCard.setVisibility(View.VISIBLE);
            binding.addressTextView.setVisibility(View.VISIBLE);

            binding.iconCardLoader.setVisibility(View.GONE);
            binding.addressTextViewLoader.setVisibility(View.GONE);
            binding.subAddressTextViewLoader.setVisibility(View.GONE);

            // Icon priority: airport wins over recent, and any other address gets the
            // point-of-interest icon.
            if (address.isAirport()) {
                binding.icon.setText(airportIcon);
            } else if (address.isRecent()) {
                binding.icon.setText(recentIcon);
            } else {
                binding.icon.setText(searchIcon);
            }

            binding.icon.setTextColor(settingsController.getHighlightColour());

            binding.addressTextView.setText(address.getAddressFirstLine());
            binding.subAddressTextView.setText(address.getAddressSecondLine());
            // Hides the second line when the address has none, so a single-line address takes less
            // space.
            binding.subAddressTextView.setVisibility(binding.subAddressTextView.length() > 0 ? View.VISIBLE : View.GONE);

            // Autocomplete entries go to AddressController's Places lookup with their autocomplete
            // data; every other address builds an EVENT_ADDRESS_CONFIRMED. Both read stage at tap
            // time, not at bind time.
            binding.rootView.setOnClickListener(v -> {
                if (!address.isAutoCompleteAddress()) {
                    new EVENT_ADDRESS_CONFIRMED(address, stage);
                } else {
                    addressController.sendGooglePlacesLookup(address.getAutocompleteAddress(), stage);
                }
            });
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
