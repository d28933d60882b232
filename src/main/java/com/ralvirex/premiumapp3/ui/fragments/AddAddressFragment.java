/*
 * Searches for an address for one booking stage: pickup, a via stop or drop-off. show packs the
 * stage, an existing address and a show-map flag into arguments, and onCreate reads them back
 * before the view is built. Typing feeds onQueryTextChange, which starts or cancels a query on
 * addressController; results arrive as bus events and are pushed into the adapter. The screen
 * closes through performFragmentCloseDown, on a back press or when an EVENT_ADDRESS_SET arrives
 * with this tag and stage, and onDestroyView cancels any outstanding query.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddAddressScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SET;
import com.ralvirex.premiumapp3.events.EVENT_AUTOCOMPLETE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_FOR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AddressSearchAdapter;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddAddressFragment extends BaseFragment {

    /**
     * Public so the same tag can be matched against the event's tag in handleAddressSet.
     */
    public static final String FRAGMENT_TAG = AddAddressFragment.class.getSimpleName();

    /**
     * Bundle keys written by show and read back under the same names in onCreate.
     */
    private static final String STAGE = "STAGE";
    private static final String SHOW_MAP = "SHOW_MAP";
    private static final String ADDRESS = "ADDRESS";
    
    /**
     * Restored from the arguments in onCreate; mAdapter and binding are created with the view.
     */
    private BookingContent.StageType stage;
    private boolean showMap;
    private AppAddress address;
    private AddAddressScreenBinding binding;
    private AddressSearchAdapter mAdapter;

    public static void show(PresentationController presentationController, BookingContent.StageType stageType, AppAddress address, boolean showMap) {

        Bundle args = new Bundle();
        // Stage and address travel as Serializable values; the address may be null, which
        // onViewCreated checks before prefilling.
        args.putSerializable(STAGE, stageType);
        args.putBoolean(SHOW_MAP, showMap);
        args.putSerializable(ADDRESS, address);
        presentationController.show(new AddAddressFragment(), FRAGMENT_TAG, args);
    }

    @Override
    public void setupAnimations()
    {
        {
            // On entry the search card slides in from the top, the set-on-map row from the bottom,
            // and the results list scales and fades, all decelerating.
            final TransitionSet enter = new TransitionSet();

            Slide titleSlideTransition = new Slide(Gravity.TOP);
            titleSlideTransition.addTarget(R.id.add_address_card);
            titleSlideTransition.setDuration(ANIMATION_DURATION_MS);
            titleSlideTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(titleSlideTransition);

            Slide setOnMapSlideTransition = new Slide(Gravity.BOTTOM);
            setOnMapSlideTransition.addTarget(R.id.location_pin_layout);
            setOnMapSlideTransition.setDuration(ANIMATION_DURATION_MS);
            setOnMapSlideTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(setOnMapSlideTransition);

            ScaleAndFade recyclerFadeTransition = new ScaleAndFade();
            recyclerFadeTransition.setDuration(ANIMATION_DURATION_MS);
            recyclerFadeTransition.addTarget(R.id.address_recycler_view);
            recyclerFadeTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(recyclerFadeTransition);

            setEnterTransition(enter);
            setReenterTransition(enter);
        }

        {
            // Exit mirrors the entry with accelerating interpolators and is also used as the
            // return transition.
            final TransitionSet exit = new TransitionSet();

            Slide titleSlideTransition = new Slide(Gravity.TOP);
            titleSlideTransition.addTarget(R.id.add_address_card);
            titleSlideTransition.setDuration(ANIMATION_DURATION_MS);
            titleSlideTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(titleSlideTransition);

            Slide setOnMapSlideTransition = new Slide(Gravity.BOTTOM);
            setOnMapSlideTransition.addTarget(R.id.location_pin_layout);
            setOnMapSlideTransition.setDuration(ANIMATION_DURATION_MS);
            setOnMapSlideTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(setOnMapSlideTransition);

            ScaleAndFade recyclerFadeTransition = new ScaleAndFade();
            recyclerFadeTransition.setDuration(ANIMATION_DURATION_MS);
            recyclerFadeTransition.addTarget(R.id.address_recycler_view);
            recyclerFadeTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(recyclerFadeTransition);

            setExitTransition(exit);
            setReturnTransition(exit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // stage must be present, because both stage switches would throw NullPointerException on
        // null; a missing SHOW_MAP key reads as false.
        stage = (BookingContent.StageType) getParameters().getSerializable(STAGE);
        showMap = getParameters().getBoolean(SHOW_MAP);
        address = (AppAddress)getParameters().getSerializable(ADDRESS);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        @StringRes int hint, title;

        // VIA_1 and VIA_2 share the via texts, while DROP_OFF and any other stage fall through to
        // the destination texts; for example, VIA_2 gives search_hint_via and via_title.
        switch (stage)
        {
            case PICKUP:
                hint = R.string.search_hint_pickup;
                title = R.string.pickup_title;
                break;
            case VIA_1:
            case VIA_2:
                hint = R.string.search_hint_via;
                title = R.string.via_title;
                break;
            case DROP_OFF:
            default:
                hint = R.string.search_hint_destination;
                title = R.string.dropoff_title;
                break;
        }

        // onCreateView has already run by this point in the lifecycle, so binding is set.
        binding.title.setText(title);
        binding.editAddress.setHint(getString(hint));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_address_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Applies the current insets straight away, padding bookingScreen rather than the root
        // view.
        handleEventInset(null);

        // The set-on-map row appears only when the caller asked for it.
        binding.locationPinLayout.setVisibility(showMap ? View.VISIBLE : View.GONE);

        mAdapter = new AddressSearchAdapter(addressController, settingsController);
        mAdapter.setStageType(stage);

        final LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());

        binding.addressRecyclerView.setLayoutManager(verticalLayoutManager);
        binding.addressRecyclerView.setAdapter(mAdapter);
        // Removing the item animator makes list updates take effect without change animations.
        binding.addressRecyclerView.setItemAnimator(null);

        // Any scroll state change, including the start of a drag, hides the keyboard.
        binding.addressRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                Utility.hideKeyboard(binding.editAddress);
            }
        });

        // Loads the adapter from the address manager before any query has run.
        mAdapter.addressManagerUpdated();

        // Now prepopulate the existing address
        if (address != null && !address.isEmpty())
        {
            binding.editAddress.setText(address.getAddressLines());
        }

        binding.editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s)
            {
                onQueryTextChange(s);
            }
        });

        // The search action only hides the keyboard and consumes the event; results already come
        // from typing.
        binding.editAddress.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                Utility.hideKeyboard(v);
                // Consume the event.
                return true;
            }
            // Do not consume the event.
            return false;
        });

        // The pin label uses the same stage grouping as the title and hint.
        switch (stage)
        {
            case PICKUP:
            {
                binding.locationPinText.setText(R.string.set_pickup_on_map);
                break;
            }
            case VIA_1:
            case VIA_2:
            {
                binding.locationPinText.setText(R.string.set_stop_on_map);
                break;
            }
            case DROP_OFF:
            default:
            {
                binding.locationPinText.setText(R.string.set_destination_on_map);
                break;
            }
        }

        binding.editAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The location picker is opened for this fragment's stage.
        binding.locationPinLayout.setOnClickListener((v)->presentationController.showLocationPicker(this.stage));
        binding.setOnMapIcon.setText(RalvirexIcons.Icon.aci_set_on_map.getFormattedName());
        // The card background and the pin text both take the configured highlight colour.
        binding.setOnMapCard.setCardBackgroundColor(settingsController.getHighlightColour());
        binding.locationPinText.setTextColor(settingsController.getHighlightColour());

        new EVENT_SET_ACTION_BAR_TITLE(false);
        new EVENT_SHOW_MAP(false);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventData)
    {
        // A null insets value leaves the padding as it is.
        if (presentationController.getInsets() != null) {
            binding.bookingScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any address query still outstanding when the view is torn down.
        addressController.cancelQueryAddressText();
    }

    private void performFragmentCloseDown()
    {
        // Only acts while the fragment is visible; when it is not, nothing is cleared or popped.
        if (isVisible()) {
            // Clears the searching state and the results, hides the keyboard, then pops this
            // screen off the back stack.
            mAdapter.setSearching(false);
            mAdapter.clearSearchResults();
            presentationController.hideKeyboard(binding.editAddress);
            presentationController.popBackStack();
        }
    }

    @Override
    public void onBackKeyPressed() {
        performFragmentCloseDown();
    }

    private void onQueryTextChange(Editable newText)
    {
        final String newString = newText.toString();
        // Any non-empty text sets searching, even below the minimum: with a minimum of N, text
        // shorter than N clears the results and cancels the query, and text of N or more
        // characters sends a query for this stage.
        mAdapter.setSearching(!newString.isEmpty());
        if (newString.length() < AddressController.EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            mAdapter.clearSearchResults();
            addressController.cancelQueryAddressText();
        } else {
            addressController.queryAddressText(newString, stage);
        }
    }

    @Subscribe
    public void handleGetAddressByQueryResponse(EVENT_GET_ADDRESS_BY_QUERY_RESPONSE eventData) {
        List<PopularAddress> addresses = eventData.getAddresses();
        // Events arriving before onViewCreated, while mAdapter is null, are dropped, as are null
        // lists.
        if (mAdapter != null && addresses != null) {
            mAdapter.setCustomAddressList(addresses);
        }
    }

    @Subscribe
    public void handleAutocompleteAddressAvailable(EVENT_AUTOCOMPLETE_AVAILABLE eventData) {
        List<AutocompleteAddress> addresses = eventData.getAddresses();
        // Autocomplete results go to a separate adapter list from the query results above.
        if (mAdapter != null && addresses != null) {
            mAdapter.setAutocompleteAddressList(addresses);
        }
    }

    @Subscribe
    public void handleRecentAddressesForLocationAvailable(EVENT_RECENT_ADDRESSES_FOR_LOCATION eventData) {
        // Both recent-address events just make the adapter reread the address manager.
        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }

    @Subscribe
    public void handleRecentAddressesAvailable(EVENT_RECENT_ADDRESSES eventData) {
        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }

    // A new address has been set for this stage
    @Subscribe
    public void handleAddressSet(EVENT_ADDRESS_SET event) {
        // Tag and stage must both match; for example, a PICKUP screen ignores an address set for
        // DROP_OFF.
        if (FRAGMENT_TAG.equals(event.getTag()) && event.getStageType() == stage)
        {
            performFragmentCloseDown();
        }
    }
}
