/*
 * Lets the user edit a booking's pickup and drop-off addresses by typing into two fields whose
 * text drives a shared search list. Both fields feed one text watcher into onQueryTextChange,
 * which either clears results or asks AddressController for matches; answers come back as EventBus
 * events that fill AddressSearchAdapter. The field currently edited is tracked in stage, which is
 * set by focus changes through highlightAddress and also steers queries, the adapter and the
 * map-picker link. When an address-set event for this fragment and stage arrives, both fields are
 * refreshed from the booking controller and the fragment pops itself off the back stack.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.UpdateAddressScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SET;
import com.ralvirex.premiumapp3.events.EVENT_AUTOCOMPLETE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_FOR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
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
import com.bugsee.library.Bugsee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UpdateAddressFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = UpdateAddressFragment.class.getSimpleName();
    private static final String STAGE = "STAGE";

    /**
     * The stage travels as a serializable argument under STAGE and is read back in onCreate
     * through getParameters, so it picks which field is highlighted first.
     */
    public static void show(PresentationController presentationController, BookingContent.StageType stage) {
        Bundle parameters = new Bundle();
        parameters.putSerializable(STAGE, stage);
        presentationController.show(new UpdateAddressFragment(), FRAGMENT_TAG, parameters);
    }

    /**
     * Enter slides the address card down from the top, the pin row up from the bottom and scales
     * and fades the list, all decelerating; exit runs the same moves with accelerating
     * interpolators. Re-enter reuses the enter set and return reuses the exit set, so going back
     * and forward looks the same as the first entry and exit.
     */
    @Override
    public void setupAnimations() {
        TransitionSet enterTransition = new TransitionSet();
        Slide updateAddressCardSlide = new Slide(Gravity.TOP);
        updateAddressCardSlide.addTarget(R.id.update_address_card);
        updateAddressCardSlide.setDuration(ANIMATION_DURATION_MS);
        updateAddressCardSlide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(updateAddressCardSlide);

        Slide pinLayoutLocationSlide = new Slide(Gravity.BOTTOM);
        pinLayoutLocationSlide.addTarget(R.id.location_pin_layout);
        pinLayoutLocationSlide.setDuration(ANIMATION_DURATION_MS);
        pinLayoutLocationSlide.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(pinLayoutLocationSlide);

        ScaleAndFade scaleLayout = new ScaleAndFade();
        scaleLayout.setDuration(ANIMATION_DURATION_MS);
        scaleLayout.addTarget(R.id.updateRecyclerView);
        scaleLayout.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(scaleLayout);

        TransitionSet exitTransition = new TransitionSet();
        Slide exitUpdateAddressCardSlide = new Slide(Gravity.TOP);
        exitUpdateAddressCardSlide.addTarget(R.id.update_address_card);
        exitUpdateAddressCardSlide.setDuration(ANIMATION_DURATION_MS);
        exitUpdateAddressCardSlide.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(exitUpdateAddressCardSlide);

        Slide exitPinLayoutLocationSlide = new Slide(Gravity.BOTTOM);
        exitPinLayoutLocationSlide.addTarget(R.id.location_pin_layout);
        exitPinLayoutLocationSlide.setDuration(ANIMATION_DURATION_MS);
        exitPinLayoutLocationSlide.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(exitPinLayoutLocationSlide);

        ScaleAndFade exitScaleLayout = new ScaleAndFade();
        exitScaleLayout.setDuration(ANIMATION_DURATION_MS);
        exitScaleLayout.addTarget(R.id.updateRecyclerView);
        exitScaleLayout.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(exitScaleLayout);

        setEnterTransition(enterTransition);
        setReenterTransition(enterTransition);

        setExitTransition(exitTransition);
        setReturnTransition(exitTransition);
    }

    private AddressSearchAdapter mAdapter;
    private BookingContent.StageType stage;

    /**
     * Only the argument value is read here; onViewCreated may replace it with the stage saved
     * before a recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stage = (BookingContent.StageType) getParameters().getSerializable(STAGE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.addPickup.title.setText(R.string.pickup_title);
        binding.addDestination.title.setText(R.string.dropoff_title);
        binding.addPickup.editAddress.setHint(R.string.where_are_you);
        binding.addDestination.editAddress.setHint(R.string.where_are_we_going);
    }

    private UpdateAddressScreenBinding binding;

    /**
     * The binding is created here and every later method dereferences it, so nothing that touches
     * views may run before this. mRootView is assigned before calling super, and the super result
     * is what is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_address_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // A saved stage wins over the launch argument because highlightAddress changes stage
        // whenever the other field gains focus.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            stage = (BookingContent.StageType) savedInstanceState.getSerializable(STAGE);
        }

        // Applies the current top inset right away instead of waiting for the next inset event;
        // the event argument is not read.
        handleEventInset(null);

        mAdapter = new AddressSearchAdapter(addressController, settingsController);
        mAdapter.setStageType(stage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.updateRecyclerView.setLayoutManager(layoutManager);
        binding.updateRecyclerView.setAdapter(mAdapter);
        binding.updateRecyclerView.setItemAnimator(null);
        // Any change of scroll state, including the start of a drag, hides the keyboard for both
        // fields, since either one may hold focus.
        binding.updateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Utility.hideKeyboard(binding.addPickup.editAddress);
                Utility.hideKeyboard(binding.addDestination.editAddress);
            }
        });
        // Fills the list with the addresses the controller already has before any search has been
        // typed.
        mAdapter.addressManagerUpdated();

        // set custom colours
        binding.addPickup.selected.setColour(settingsController.getHighlightColour());
        // SRC_IN keeps the background drawable's shape but paints it entirely in the highlight
        // colour.
        Drawable pickUpDrawable = binding.addPickup.selectedBox.getBackground();
        pickUpDrawable.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.addPickup.selectedBox.setBackground(pickUpDrawable);
        binding.addDestination.selected.setColour(settingsController.getHighlightColour());
        Drawable destinationDrawable = binding.addDestination.selectedBox.getBackground();
        destinationDrawable.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
        binding.addDestination.selectedBox.setBackground(destinationDrawable);

        // These texts are set before the watcher is attached below, so the initial values do not
        // start a search.
        binding.addPickup.editAddress.setText(bookingController.getPickup().getAddressLines());
        binding.addDestination.editAddress.setText(bookingController.getDestination().getAddressLines());

        binding.addPickup.moveIcon.setVisibility(View.GONE);
        binding.addPickup.addViaIcon.setVisibility(View.GONE);

        binding.addDestination.moveIcon.setVisibility(View.GONE);
        binding.addDestination.dottedLine.setVisibility(View.GONE);
        binding.addDestination.div.setVisibility(View.GONE);
        binding.addDestination.addViaIcon.setText(RalvirexIcons.Icon.aci_plus.getFormattedName());
        // The plus icon on the drop-off row opens the via-point editor with all four current
        // booking points.
        binding.addDestination.addViaIcon.setOnClickListener(v -> {
            hideKeyboard();
            presentationController.showAddVia(bookingController.getPickup(), bookingController.getVia1(), bookingController.getVia2(), bookingController.getDestination());
        });

        binding.setOnMapIcon.setText(RalvirexIcons.Icon.aci_set_on_map.getFormattedName());
        binding.setOnMapCard.setCardBackgroundColor(settingsController.getHighlightColour());
        binding.locationPinText.setTextColor(settingsController.getHighlightColour());

        // One watcher instance is shared by both fields; setText and handleAddressSet detach it to
        // change text without searching, and onDestroyView detaches it for good.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryTextChange(s.toString());
            }
        };
        binding.addPickup.editAddress.addTextChangedListener(textWatcher);
        binding.addDestination.editAddress.addTextChangedListener(textWatcher);

        // When the field regains focus and still shows the saved pickup, the query is sent as the
        // empty string, so results are cleared and the default list shows; any edited text is
        // searched again. For example, a saved pickup shown unchanged gives "", while a partly
        // typed street is sent as typed.
        View.OnFocusChangeListener editTextFocusedListener = (View v, boolean hasFocus) -> {
            if (hasFocus) {
                highlightAddress(BookingContent.StageType.PICKUP);
                if (bookingController.hasPickup() && binding.addPickup.editAddress.getText().toString().equals(bookingController.getPickup().getAddressLines())) {
                    onQueryTextChange("");
                } else {
                    onQueryTextChange(binding.addPickup.editAddress.getText().toString());
                }
                Utility.showKeyboard(v);
            }
        };

        binding.addPickup.editAddress.setOnFocusChangeListener(editTextFocusedListener);
        // Mirror of the pickup listener, except that it switches the highlight to DROP_OFF and
        // compares against the saved destination.
        binding.addDestination.editAddress.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                highlightAddress(BookingContent.StageType.DROP_OFF);
                if (bookingController.hasDestination() && binding.addDestination.editAddress.getText().toString().equals(bookingController.getDestination().getAddressLines()))
                    onQueryTextChange("");
                else
                    onQueryTextChange(binding.addDestination.editAddress.getText().toString());
                Utility.showKeyboard(v);
            }
        });

        // Returning true consumes the search action so the keyboard just closes; returning false
        // leaves other actions to the default handling.
        binding.addPickup.editAddress.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utility.hideKeyboard(v);
                return true;
            }
            return false;
        });
        binding.addDestination.editAddress.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utility.hideKeyboard(v);
                return true;
            }
            return false;
        });

        binding.addPickup.editAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.addDestination.editAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Opens the map picker for whichever stage is selected when the row is tapped.
        binding.locationPinLayout.setOnClickListener(v -> {
            hideKeyboard();
            presentationController.showLocationPicker(stage);
        });

        binding.setOnMapIcon.setText(RalvirexIcons.Icon.aci_set_on_map.getFormattedName());
        binding.setOnMapCard.setCardBackgroundColor(settingsController.getHighlightColour());

        binding.locationPinText.setTextColor(settingsController.getHighlightColour());
        binding.locationPinText.setText(R.string.set_map_location_destination);

        // Applies the selected or restored stage to the adapter, the pin label and both rows; this
        // replaces the pin text set just above.
        highlightAddress(this.stage);

        new EVENT_SET_ACTION_BAR_TITLE(false);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Both fields are passed because focus can be in either one.
     */
    private void hideKeyboard() {
        presentationController.hideKeyboard(binding.addPickup.editAddress);
        presentationController.hideKeyboard(binding.addDestination.editAddress);
    }

    /**
     * Saving stage lets a recreated fragment reopen with the field last selected, not just the one
     * from its arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(STAGE, stage);
    }

    /**
     * Any stage other than PICKUP is treated as drop-off in every comparison below. The field that
     * loses the highlight is reset to its saved booking address through setText, which detaches
     * the watcher so no search starts; with no saved address it keeps whatever was typed.
     */
    private void highlightAddress(BookingContent.StageType stage) {
        this.stage = stage;
        mAdapter.setStageType(stage);
        binding.locationPinText.setText(stage == BookingContent.StageType.PICKUP ? R.string.set_pickup_on_map : R.string.set_destination_on_map);

        binding.addPickup.selected.setVisibility(stage == BookingContent.StageType.PICKUP ? View.VISIBLE : View.INVISIBLE);
        binding.addPickup.unselected.setVisibility(stage == BookingContent.StageType.PICKUP ? View.INVISIBLE : View.VISIBLE);

        binding.addDestination.selected.setVisibility(stage == BookingContent.StageType.PICKUP ? View.INVISIBLE : View.VISIBLE);
        binding.addDestination.unselected.setVisibility(stage == BookingContent.StageType.PICKUP ? View.VISIBLE : View.INVISIBLE);

        // Only the selected row's marker ripples; the other one is stopped so both never animate
        // at once.
        if (stage == BookingContent.StageType.PICKUP) {
            binding.addPickup.selected.startRippleAnimation();
            binding.addDestination.selected.stopRippleAnimation();
            if (bookingController.hasDestination())
                setText(binding.addDestination.editAddress, textWatcher, bookingController.getDestination().getAddressLines());
        } else {
            binding.addDestination.selected.startRippleAnimation();
            binding.addPickup.selected.stopRippleAnimation();
            if (bookingController.hasPickup())
                setText(binding.addPickup.editAddress, textWatcher, bookingController.getPickup().getAddressLines());
        }
    }

    /**
     * Removing the watcher around setText stops the new text from reaching onQueryTextChange; with
     * a null watcher the text is simply set.
     */
    private void setText(EditText editText, TextWatcher textWatcher, String text) {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.setText(text);
            editText.addTextChangedListener(textWatcher);
        } else
            editText.setText(text);
    }

    /**
     * Pads the root by the system window's top inset so content sits below the status bar; if no
     * insets are known yet, the padding is left unchanged.
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS event) {
        if (presentationController.getInsets() != null) {
            binding.bookingScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    /**
     * Null until onViewCreated creates it and null again after onDestroyView.
     */
    private TextWatcher textWatcher = null;

    /**
     * Cancels any pending address query and detaches the shared watcher from both fields before
     * dropping it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        addressController.cancelQueryAddressText();
        binding.addPickup.editAddress.removeTextChangedListener(textWatcher);
        binding.addDestination.editAddress.removeTextChangedListener(textWatcher);
        textWatcher = null;
    }

    /**
     * The isVisible check keeps the back stack from being popped when the fragment is not on
     * screen. Search state and results are cleared first so the adapter is not left in searching
     * mode.
     */
    private void performFragmentCloseDown() {
        if (isVisible()) {
            mAdapter.setSearching(false);
            mAdapter.clearSearchResults();
            hideKeyboard();
            presentationController.popBackStack();
        }
    }

    @Override
    public void onBackKeyPressed() {
        performFragmentCloseDown();
    }

    /**
     * Any non-empty text puts the adapter in searching mode, even when it is too short to query.
     * Text shorter than AddressController.EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT, the empty
     * string included, clears results and cancels any pending query; longer text is queried for
     * the current stage.
     */
    private void onQueryTextChange(String newText) {
        mAdapter.setSearching(!newText.isEmpty());
        if (newText.length() < AddressController.EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            mAdapter.clearSearchResults();
            addressController.cancelQueryAddressText();
        } else {
            addressController.queryAddressText(newText, stage);
        }
    }

    /**
     * The Bugsee event always reports isSuccessful as true; the second key is built from the class
     * name, e.g. "isAdapterUpdatedUpdateAddressFragment", and is true only when the adapter exists
     * and the response carried a non-null list. Only then are the adapter's custom results
     * replaced.
     */
    @Subscribe
    public void handleGetAddressByQueryResponse(EVENT_GET_ADDRESS_BY_QUERY_RESPONSE data) {
        List<PopularAddress> addresses = data.getAddresses();

        Map<String, Object> detailBugsee = new HashMap<>();
        detailBugsee.put("isSuccessful", true);
        boolean apiSearchResult = false;
        if (mAdapter != null && addresses != null) {
            apiSearchResult = true;
        }
        detailBugsee.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), apiSearchResult);
        if (apiSearchResult) {
            mAdapter.setCustomAddressList(addresses);
        }
        Bugsee.event("connectionGetAddressByQuery", detailBugsee);
    }

    /**
     * Same pattern as the query response, but the list goes to the adapter's autocomplete results
     * and the event is logged as an autocomplete lookup.
     */
    @Subscribe
    public void handleAutocompleteAddressAvailable(EVENT_AUTOCOMPLETE_AVAILABLE data) {
        List<AutocompleteAddress> addresses = data.getAddresses();

        Map<String, Object> detailBugsee = new HashMap<>();
        detailBugsee.put("isSuccessful", true);
        boolean autocompleteAddressAvailable = false;
        if (mAdapter != null && addresses != null) {
            autocompleteAddressAvailable = true;
        }
        detailBugsee.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), autocompleteAddressAvailable);
        if (autocompleteAddressAvailable) {
            mAdapter.setAutocompleteAddressList(addresses);
        }
        Bugsee.event("connectionAutocompleteLookup", detailBugsee);
    }

    /**
     * The event's payload is not read; the adapter reloads from the address controller whenever it
     * exists, and the Bugsee flag records whether that happened.
     */
    @Subscribe
    public void handleRecentAddressesForLocationAvailable(EVENT_RECENT_ADDRESSES_FOR_LOCATION data) {
        Map<String, Object> detailBugsee = new HashMap<>();
        detailBugsee.put("isSuccessful", true);
        boolean recentAddressesForLocationUpdated = false;
        if (mAdapter != null) {
            recentAddressesForLocationUpdated = true;
        }
        detailBugsee.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), recentAddressesForLocationUpdated);
        if (recentAddressesForLocationUpdated) {
            mAdapter.addressManagerUpdated();
        }
        Bugsee.event("connectionGetRecentAddressesForLocation", detailBugsee);
    }

    /**
     * Same as the location-based handler: any recent-addresses event makes an existing adapter
     * reload from the address controller.
     */
    @Subscribe
    public void handleRecentAddressesAvailable(EVENT_RECENT_ADDRESSES data) {
        Map<String, Object> detailBugsee = new HashMap<>();
        detailBugsee.put("isSuccessful", true);
        boolean recentAddressesUpdated = false;
        if (mAdapter != null) {
            recentAddressesUpdated = true;
        }
        detailBugsee.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), recentAddressesUpdated);
        if (recentAddressesUpdated) {
            mAdapter.addressManagerUpdated();
        }
        Bugsee.event("connectionGetRecentAddresses", detailBugsee);
    }

    /**
     * Only reacts to events tagged with this fragment's tag and for the stage being edited, so
     * selections made for other screens or for the other field are ignored. The watchers are not
     * reattached because the fragment closes right after.
     */
    @Subscribe
    public void handleAddressSet(EVENT_ADDRESS_SET data) {
        if (FRAGMENT_TAG.equals(data.getTag()) && data.getStageType() == stage) {

            // unsubscribe textWatchers while setting text
            binding.addPickup.editAddress.removeTextChangedListener(textWatcher);
            binding.addDestination.editAddress.removeTextChangedListener(textWatcher);

            // Both fields are refreshed from the booking controller, not just the one for the
            // current stage.
            binding.addPickup.editAddress.setText(bookingController.getPickup().getAddressLines());
            binding.addDestination.editAddress.setText(bookingController.getDestination().getAddressLines());

            performFragmentCloseDown();
        }
    }

}
