/*
 * Runs the booking start screen: a map-backed screen with a bottom sheet for entering pickup and
 * destination, a card for the latest active booking, a time-of-day greeting and a bar asking for
 * location permission. Event-bus subscribers for address, booking-list, autocomplete and
 * permission events read shared controller state (bookingController, addressController,
 * locationController) and pass it to the update*UI methods, which rewrite the views from that
 * state. Text typed into either address field goes through onQueryTextChange to the address
 * controller, and the results come back as events that refill the AddressSearchAdapter. Every
 * layout change calls changeFooterHeight, which merges them into one posted runnable that resizes
 * the sheet's peek height and the map padding. Once an address is chosen while a booking exists,
 * or both ends are set on resume, control passes to the booking screen.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CurrentLocationBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SET;
import com.ralvirex.premiumapp3.events.EVENT_AUTOCOMPLETE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MOVE_MAP_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_FOR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_FOOTER;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AddressSearchAdapter;
import com.ralvirex.premiumapp3.ui.controls.HighlightView;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class CurrentLocationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, View.OnLayoutChangeListener {
	/**
	 * Tag passed to presentationController.show when the fragment is shown.
	 */
	public static final String FRAGMENT_TAG = CurrentLocationFragment.class.getSimpleName();
	/**
	 * Keys into the saved-state bundle; ANIMATE keys the arguments bundle that show() builds
	 * instead.
	 */
	private static final String STAGE_TYPE = "STAGE_TYPE";
	private static final String ANIMATE = "ANIMATE";
	private static final String STARTING = "STARTING";
	/**
	 * Package-private so LoadingAnimationListener can reach loadingAnim; null before onCreateView,
	 * which is why most update methods check it first.
	 */
	CurrentLocationBinding binding;
	/**
	 * Created with the creating thread's looper; changeFooterHeight uses it to drop a pending
	 * resize before posting a new one.
	 */
	private final Handler footerHeightHandler = new Handler();
	private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;
	/**
	 * Which address field is active. It steers queries, the map-pin label and the adapter, and it
	 * survives recreation through onSaveInstanceState.
	 */
	private BookingContent.StageType stageType = BookingContent.StageType.DROP_OFF;
	private AddressSearchAdapter addressAdapter;
	/**
	 * Null until onViewCreated creates it and again after onDestroyView; setText only detaches and
	 * reattaches it when it is non-null.
	 */
	private TextWatcher textWatcher = null;
	/**
	 * Assigned only in handleShowFooter; read by updateHighlightUI to decide whether to offer the
	 * rating dialog.
	 */
	private BookingContent completedBooking;
	private HighlightView highlightView;
	/**
	 * True while the intro animation is pending. It forces a zero peek height and defers the
	 * highlight, and the first EVENT_SHOW_FOOTER clears it.
	 */
	private boolean startingAnimation;

	/**
	 * Stores the animate flag in the arguments under ANIMATE; onCreate reads it back into
	 * startingAnimation.
	 */
	public static void show(PresentationController presentationController, boolean animate) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ANIMATE, animate);
		presentationController.show(new CurrentLocationFragment(), FRAGMENT_TAG, bundle);
	}

	/**
	 * On enter and reenter, the booking card slides in from the top and the footer from the
	 * bottom, both delayed by one ANIMATION_DURATION_MS and decelerating. On exit and return, both
	 * slide out at once and accelerate.
	 */
	@Override
	public void setupAnimations() {
		TransitionSet bookingEnter = new TransitionSet();
		Slide toSlide = new Slide(Gravity.TOP);
		toSlide.setStartDelay(ANIMATION_DURATION_MS);
		toSlide.setDuration(ANIMATION_DURATION_MS);
		toSlide.addTarget(R.id.latest_booking_container);
		toSlide.setInterpolator(new DecelerateInterpolator());
		bookingEnter.addTransition(toSlide);

		Slide toSlide2 = new Slide(Gravity.BOTTOM);
		toSlide2.setStartDelay(ANIMATION_DURATION_MS);
		toSlide2.setDuration(ANIMATION_DURATION_MS);
		toSlide2.addTarget(R.id.footer);
		toSlide2.setInterpolator(new DecelerateInterpolator());
		bookingEnter.addTransition(toSlide2);

		setEnterTransition(bookingEnter);
		setReenterTransition(bookingEnter);

		TransitionSet bookingExit = new TransitionSet();
		Slide exitToSlide = new Slide(Gravity.TOP);
		exitToSlide.setDuration(ANIMATION_DURATION_MS);
		exitToSlide.addTarget(R.id.latest_booking_container);
		exitToSlide.setInterpolator(new AccelerateInterpolator());
		bookingExit.addTransition(exitToSlide);

		Slide exitToSlide2 = new Slide(Gravity.BOTTOM);
		exitToSlide2.setDuration(ANIMATION_DURATION_MS);
		exitToSlide2.addTarget(R.id.footer);
		exitToSlide2.setInterpolator(new AccelerateInterpolator());
		bookingExit.addTransition(exitToSlide2);

		setExitTransition(bookingExit);
		setReturnTransition(bookingExit);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setBusRegisterBackgroundEvents(true);
		final Bundle arguments = getParameters();
		// Initial value from the arguments; onViewCreated replaces it with the saved value when
		// the fragment is recreated.
		startingAnimation = arguments.getBoolean(ANIMATE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Asks for a fresh booking list; the answer arrives as EVENT_UI_BOOKING_LIST_UPDATED, and
		// the line below draws from the list already held until then.
		bookingListController.sendGetAppBookingList(false);

		updateBookingNotificationUI();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// Restored in onViewCreated before highlightAddress(stageType) uses it.
		outState.putSerializable(STAGE_TYPE, stageType);
		outState.putBoolean(STARTING, startingAnimation);
	}

	@Subscribe
	public void handleBookingListUpdated(final EVENT_UI_BOOKING_LIST_UPDATED data) {
		updateBookingNotificationUI();
	}

	/**
	 * Each part calls changeFooterHeight itself, but the handler merges those calls into one run
	 * of footerHeightRunnable.
	 */
	private void updateUI() {
		updateBookingNotificationUI();
		updateLocationBarUI();
		updateMyLocationUI();
		updateRecentUI();
		updateAddressUI();
	}

	/**
	 * The delivery hint takes priority. The rating dialog is offered only when there is no
	 * booking-point URL or the hint was dismissed, and only when rating is enabled, the booking
	 * can be rated, its vendor rating is still 0 and this booking id has not been prompted before.
	 */
	private void updateHighlightUI() {
		if (highlightView != null && !highlightView.isShowing() && settingsController.hasBookingPointURL() && !preferencesController.isDeliveryHintDismissed()) {
			highlightView.show();
		} else if (completedBooking != null && settingsController.isRatingEnabled() && completedBooking.canRate() && completedBooking.getVendorRating() == 0 && !preferencesController.loadBookingRatingPrompted(completedBooking.getBookingId()) && (!settingsController.hasBookingPointURL() || preferencesController.isDeliveryHintDismissed())) {
			// Posting defers the dialog until the current message, such as onViewCreated or the
			// footer handler, has finished.
			new Handler().post(() -> {
				presentationController.showRateBookingDialog(completedBooking);
			});
		}
	}

	/**
	 * Writes both address fields from the booking controller. The "welcome to" bar appears only
	 * for a GPS pickup with meeting points, and only while the delivery hint is neither showing
	 * nor still pending.
	 */
	private void updateAddressUI() {
		if (binding != null) {
			if (bookingController.hasPickup()) {
				if (bookingController.getPickup().hasMeetingPoints() && bookingController.getPickup().isGPS()) {
					if (highlightView != null && (highlightView.isShowing() || settingsController.hasBookingPointURL() && !preferencesController.isDeliveryHintDismissed())) {
						binding.enhancedPopularBar.setVisibility(View.GONE);
					} else {
						binding.enhancedPopularBar.setVisibility(View.VISIBLE);
						binding.popularTitle.setText(getString(R.string.welcome_to, bookingController.getPickup().getAddressName()));
						// The airport icon is used for airport pickups and the point-of-interest
						// icon for any other pickup.
						if (bookingController.getPickup().isAirport()) {
							binding.popularIcon.setText(RalvirexIcons.Icon.aci_airport.getFormattedName());
						} else {
							binding.popularIcon.setText(RalvirexIcons.Icon.aci_poi.getFormattedName());
						}
					}
				} else {
					binding.enhancedPopularBar.setVisibility(View.GONE);
				}
				// Goes through setText so filling in the stored address does not fire a search.
				setText(binding.addPickup.editAddress, textWatcher, bookingController.getPickup().getAddressLines());
			} else {
				setText(binding.addPickup.editAddress, textWatcher, "");
				binding.enhancedPopularBar.setVisibility(View.GONE);
			}

			if (bookingController.hasDestination()) {
				setText(binding.addDestination.editAddress, textWatcher, bookingController.getDestination().getAddressLines());
			} else {
				setText(binding.addDestination.editAddress, textWatcher, "");
			}

			changeFooterHeight();
		}
	}

	/**
	 * The my-location button appears only while the map is not centred on the user and location
	 * permission is granted; otherwise it is hidden.
	 */
	private void updateMyLocationUI() {
		if (binding != null) {
			if (!locationController.isCentreOnMe() && permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient)) {
				binding.myLocation.show();
			} else {
				binding.myLocation.hide();
			}
		}
	}

	/**
	 * Without location permission, the base view gets a 75% white background behind the visible
	 * enable bar. With permission, both are cleared.
	 */
	private void updateLocationBarUI() {
		if (!permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient)) {
			binding.baseView.setBackgroundResource(R.color.white_transparent75);
			binding.locationEnableBar.setVisibility(View.VISIBLE);
		} else {
			binding.baseView.setBackgroundResource(R.color.transparent);
			binding.locationEnableBar.setVisibility(View.GONE);
		}
		changeFooterHeight();
	}

	private void updateBookingNotificationUI() {
		if (binding != null) {
			// Number of active bookings. 0 hides the card, 1 shows a single card, and 2 or more
			// also show the stacked background card.
			int final_count = bookingListController.getActiveBookingCount();
			if (final_count > 0) {
				BookingContent bookingToShow = bookingListController.getLatestActiveBooking();
				if (bookingToShow.getUTCPickupDate() != null) {
					binding.latestBookingContainer.setVisibility(View.VISIBLE);

					if (bookingToShow.isFlight()) {
						binding.latestBookingIcon.setText(RalvirexIcons.Icon.aci_plane.getFormattedName());
					} else {
						binding.latestBookingIcon.setText(RalvirexIcons.Icon.aci_calendar_tick.getFormattedName());
					}

					// The absolute difference means a pickup up to a day in the past also counts.
					// For example, 20 hours away is 72,000,000 ms, which toDays truncates to 0, so
					// the booking is imminent. 30 hours gives 1, so it is not.
					long one_day_difference = Math.abs(bookingToShow.getUTCPickupDate().getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
					long daydifference = TimeUnit.MILLISECONDS.toDays(one_day_difference);
					boolean isImminent = daydifference < 1;

					// A confirmed flight with a pickup message within a day shows "ready to"/"go";
					// every other booking shows the local pickup date and time.
					if (bookingToShow.isFlight() && bookingToShow.showBookingConfirmation() && !Utility.StringIsNullOrEmpty(bookingToShow.getPickupMessage()) && isImminent) {
						binding.latestBookingDateText.setText(R.string.ready_to);
						binding.latestBookingTimeText.setText(R.string.go);
					} else {
						Calendar cal = bookingToShow.getPickupDate();
						binding.latestBookingDateText.setText(Utility.getDateText(cal));
						binding.latestBookingTimeText.setText(Utility.getTimeFormat().format(cal.getTime()));
					}

					if (final_count > 1) {
						binding.backgroundBookingCard.setVisibility(View.VISIBLE);
					} else {
						binding.backgroundBookingCard.setVisibility(View.GONE);
					}

				} else {
					// A latest booking without a UTC pickup date hides the card, as having no
					// active bookings does.
					binding.latestBookingContainer.setVisibility(View.GONE);
				}
			} else {
				binding.latestBookingContainer.setVisibility(View.GONE);
			}
		}
	}

	private void updateRecentUI() {
		if (binding != null) {
			// Recent addresses for the current location; an empty list selects the "_first"
			// greeting strings.
			List<AppAddress> recents = addressController.getRecentAddressesForLocation();
			boolean first = recents.isEmpty();

			if (!first) {
				// HOUR_OF_DAY 0–11 gives morning, 12–16 afternoon and 17–23 evening, so 16:59 is
				// still afternoon. Html.fromHtml renders markup in the string resources around the
				// first name.
				if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_morning.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_morning, profileController.getFirstName())));
				} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 17) {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_afternoon.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_afternoon, profileController.getFirstName())));
				} else {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_evening.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_evening, profileController.getFirstName())));
				}
			} else {
				if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_morning.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_morning_first, profileController.getFirstName())));
				} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 17) {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_afternoon.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_afternoon_first, profileController.getFirstName())));
				} else {
					binding.todIcon.setText(RalvirexIcons.Icon.aci_evening.getFormattedName());
					binding.greeting.setText(Html.fromHtml(getString(R.string.good_evening_first, profileController.getFirstName())));
				}
			}
			changeFooterHeight();
		}
	}

	/**
	 * Detaches the watcher around a programmatic setText so onQueryTextChange is not triggered,
	 * then reattaches it. With a null watcher the text is simply set.
	 */
	private void setText(EditText editText, TextWatcher tWatcher, String text) {
		if (tWatcher != null) {
			editText.removeTextChangedListener(tWatcher);
			editText.setText(text);
			editText.addTextChangedListener(tWatcher);
		} else {
			editText.setText(text);
		}
	}

	@Subscribe
	public void handleMapMoving(final EVENT_MAP_MOVE data) {
		// Map movement can end the centred-on-me state, which decides whether the my-location
		// button shows.
		updateMyLocationUI();
	}

	@Subscribe
	public void handleAddressSet(final EVENT_ADDRESS_SET data) {
		// Only a non-GPS address, one the user picked rather than the one derived from location,
		// moves the flow on. If the fragment is resumed and a booking exists, the booking screen
		// opens. If no booking exists, the sheet expands, focus moves to the other field, and its
		// current text is queried so suggestions appear for it.
		if (data.getStageType() == BookingContent.StageType.PICKUP) {
			if (bookingController.hasPickup() && !bookingController.getPickup().isGPS()) {
				if (isResumed() && bookingController.hasBooking()) {
					updateUI();
					goToBookingFragment();
				} else if (!bookingController.hasBooking()) {
					updateUI();

					if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					}

					hideKeyboard();
					binding.addPickup.editAddress.clearFocus();
					highlightAddress(BookingContent.StageType.DROP_OFF);
					onQueryTextChange(binding.addDestination.editAddress.getText().toString());
				}
			} else if (bookingController.hasPickup() && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
				setText(binding.addPickup.editAddress, textWatcher, bookingController.getPickup().getAddressLines());
				updateAddressUI();
			}
		} else {
			// The same flow for the destination; a GPS destination with a collapsed sheet gets no
			// refresh branch here.
			if (bookingController.hasDestination() && !bookingController.getDestination().isGPS()) {
				if (isResumed() && bookingController.hasBooking()) {
					updateUI();
					goToBookingFragment();
				} else if (!bookingController.hasBooking()) {
					updateUI();

					if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					}

					hideKeyboard();
					binding.addDestination.editAddress.clearFocus();
					highlightAddress(BookingContent.StageType.PICKUP);
					onQueryTextChange(binding.addPickup.editAddress.getText().toString());
				}
			}
		}
	}

	@Override
	public void onBackKeyPressed() {
		// If the sheet is open, back collapses and resets it; only a collapsed sheet lets back
		// finish the screen.
		if (isVisible()) {
			if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BURGER);
				clearBottomSheet();
			} else {
				presentationController.finish();
			}
		}
	}

	/**
	 * Puts the field texts back to the stored addresses, drops focus from both fields, returns the
	 * list to its loading state and hides the keyboard.
	 */
	private void clearBottomSheet() {
		updateAddressUI();
		binding.addPickup.editAddress.clearFocus();
		binding.addDestination.editAddress.clearFocus();
		addressAdapter.startLoading();
		hideKeyboard();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflates the layout into binding and sets mRootView before super.onCreateView, whose
		// return value becomes the fragment's view.
		binding = DataBindingUtil.inflate(inflater, R.layout.current_location, container, false);
		mRootView = binding.getRoot();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Subscribe
	public void handleEventInset(final EVENT_INSETS data) {
		if (presentationController.getInsets() != null) {
			int topInset = presentationController.getInsets().getSystemWindowInsetTop();
			// Pushes the top frame below the status bar. The list's bottom padding is the inset
			// plus 22dp; for example, a 24px inset at density 2 gives 24 + 44 = 68px.
			binding.currentLocationTopFrame.setPadding(0, topInset, 0, binding.currentLocationTopFrame.getPaddingBottom());
			binding.destinationRecyclerView.setPadding(0, 0, 0, (int) (topInset + Utility.getDPToPixels(22)));
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Restored before highlightAddress(stageType) and before the intro check below.
		if (savedInstanceState != null) {
			stageType = (BookingContent.StageType) savedInstanceState.getSerializable(STAGE_TYPE);
			startingAnimation = savedInstanceState.getBoolean(STARTING);
		}

		handleEventInset(null);

		final String loadingAnimJson = settingsController.getLoadingAnimation();
		// The cache key is the JSON text's hashCode, so the same JSON always produces the same
		// key.
		binding.loadingAnim.setAnimationFromJson(loadingAnimJson, String.valueOf(loadingAnimJson.hashCode()));

		Drawable background = binding.addPickup.selectedBox.getBackground();
		// SRC_IN keeps the drawable's shape and alpha and replaces its colour with the highlight
		// colour.
		background.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
		binding.addPickup.selectedBox.setBackground(background);
		binding.addPickup.selected.setColour(settingsController.getHighlightColour());

		background = binding.addDestination.selectedBox.getBackground();
		background.setColorFilter(settingsController.getHighlightColour(), PorterDuff.Mode.SRC_IN);
		binding.addDestination.selectedBox.setBackground(background);
		binding.addDestination.selected.setColour(settingsController.getHighlightColour());

		// Hides the controls of the shared address-row layout that this screen does not use.
		binding.addPickup.moveIcon.setVisibility(View.GONE);
		binding.addPickup.addViaIcon.setVisibility(View.GONE);
		binding.addDestination.moveIcon.setVisibility(View.GONE);
		binding.addDestination.dottedLine.setVisibility(View.GONE);
		binding.addDestination.div.setVisibility(View.GONE);

		binding.latestBookingArrow.setText(RalvirexIcons.Icon.aci_right_arrow.getFormattedName());

		binding.myLocationIcon.setText(RalvirexIcons.Icon.aci_current_location.getFormattedName());

		binding.addPickup.editAddress.setHint(R.string.where_are_you);
		binding.addDestination.editAddress.setHint(R.string.where_are_we_going);

		binding.addPickup.title.setText(R.string.pickup_title);
		binding.addDestination.title.setText(R.string.dropoff_title);

		binding.addDestination.addViaIcon.setText(RalvirexIcons.Icon.aci_plus.getFormattedName());
		binding.addDestination.addViaIcon.setOnClickListener(this);

		binding.setOnMapIcon.setText(RalvirexIcons.Icon.aci_set_on_map.getFormattedName());
		binding.setOnMapCard.setCardBackgroundColor(settingsController.getHighlightColour());
		binding.locationPinText.setTextColor(settingsController.getHighlightColour());

		binding.bottomSheetLayout.setClipChildren(false);
		binding.footer.setClipChildren(false);

		binding.latestBookingButton.addOnLayoutChangeListener(this);
		binding.latestBookingButton.setOnClickListener(this);

		binding.deliveryLinkIcon.setText(RalvirexIcons.Icon.aci_basket.getFormattedName());
		binding.deliveryLinkIcon.setTextColor(settingsController.getHighlightColour());

		// The adapter must exist before highlightAddress runs, because that method calls
		// addressAdapter.setStageType.
		addressAdapter = new AddressSearchAdapter(addressController, settingsController);
		// Runs while textWatcher is still null, so setText only sets the text.
		highlightAddress(stageType);
		binding.destinationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.destinationRecyclerView.setAdapter(addressAdapter);
		// With no item animator, result updates replace the rows without animation.
		binding.destinationRecyclerView.setItemAnimator(null);
		binding.destinationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Any change of scroll state, including the start of a drag, closes the keyboard.
				hideKeyboard();
			}
		});

		binding.locationEnable.setOnClickListener(this);
		binding.locationEnableBtn.setOnClickListener(this);

		bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout);
		// The callback resizes and fades the sheet contents as the sheet slides, and updates the
		// action bar and GPS pickup mode when the sheet changes state.
		bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

		binding.locationPinLayout.setOnClickListener(this);
		binding.whereContainer.setOnClickListener(this);

		binding.addPickup.editAddress.setOnFocusChangeListener((v, hasFocus) -> {
			// Focus makes this field the active stage. If the field still shows the stored pickup,
			// an empty query is sent so the list shows suggestions instead of searching for that
			// address.
			if (hasFocus) {
				highlightAddress(BookingContent.StageType.PICKUP);

				if (bookingController.hasPickup() && binding.addPickup.editAddress.getText().toString().equals(bookingController.getPickup().getAddressLines())) {
					onQueryTextChange("");
				} else {
					onQueryTextChange(binding.addPickup.editAddress.getText().toString());
				}
			}
		});

		binding.addDestination.editAddress.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				highlightAddress(BookingContent.StageType.DROP_OFF);

				if (bookingController.hasDestination() && binding.addDestination.editAddress.getText().toString().equals(bookingController.getDestination().getAddressLines())) {
					onQueryTextChange("");
				} else {
					onQueryTextChange(binding.addDestination.editAddress.getText().toString());
				}
			}
		});

		// The search key only closes the keyboard; results come from the text watcher as the user
		// types.
		binding.addPickup.editAddress.setOnEditorActionListener((view1, actionId, event) -> {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				Utility.hideKeyboard(view1);
				handled = true;
			}
			return handled;
		});

		binding.addDestination.editAddress.setOnEditorActionListener((view12, actionId, event) -> {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				Utility.hideKeyboard(view12);
				handled = true;
			}
			return handled;
		});

		// Both fields share this watcher. Each change queries with stageType, which the focus
		// listeners set to the field being edited.
		textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				onQueryTextChange(s.toString());
			}
		};

		binding.addDestination.editAddress.addTextChangedListener(textWatcher);
		binding.addPickup.editAddress.addTextChangedListener(textWatcher);

		binding.addPickup.editAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		binding.addDestination.editAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		binding.myLocationIcon.setOnClickListener(this);

		// Tapping the hint's target marks the hint dismissed, refreshes the address UI (the
		// welcome bar may now appear) and opens the delivery screen. Dismissing it does the first
		// two only.
		highlightView = new HighlightView.Builder(getActivity())
				.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.delivery_layout, null))
				.setTargetView(binding.deliveryLink)
				.setTargetListener(() -> {
					preferencesController.setDeliveryHintDismissed();
					updateAddressUI();
					presentationController.showDeliveryScreen();
				})
				.setDismissListener(() -> {
					preferencesController.setDeliveryHintDismissed();
					updateAddressUI();
				})
		.build();

		// While the intro is pending, handleShowFooter calls updateHighlightUI later instead.
		if (!startingAnimation) {
			updateHighlightUI();
		}

		binding.deliveryLink.setVisibility(settingsController.hasBookingPointURL() ? View.VISIBLE : View.GONE);
		binding.deliveryLinkIcon.setOnClickListener(this);

		// The list shows its loading state until address or recent-address events arrive.
		addressAdapter.startLoading();

		// The pickup follows GPS, and the map is centred on the user and set up in
		// current-location mode.
		addressController.setPickupFromGPS(true);
		locationController.setCentreOnMe(true);

		LatLng latLng = locationController.getCurrentLatLng();
		new EVENT_MOVE_MAP_POSITION(latLng);
		new EVENT_SHOW_MAP(true);
		new EVENT_MAP_CONFIG(MapViewFragment.STATE.CURRENT_LOCATION);
		new EVENT_SHOW_NAVIGATION_FAB(true);
		bookingController.resetVehicleSpecification();
	}

	@Override
	public void onResume() {
		super.onResume();

		// With no pickup, or with a GPS pickup, the address for the current position is requested
		// again as the pickup. A pickup the user picked is left alone.
		if (!bookingController.hasPickup()) {
			addressController.setPickupFromGPS(true);

			if (locationController.isCentreOnMe()) {
				new EVENT_MOVE_MAP_POSITION(locationController.getBestLatLng());
			}

			addressController.requestAddress(locationController.getCurrentLatLng(), BookingContent.StageType.PICKUP, true);
		} else {
			if (locationController.isCentreOnMe()) {
				new EVENT_MOVE_MAP_POSITION(locationController.getBestLatLng());
			}

			if (bookingController.getPickup().isGPS()) {
				addressController.requestAddress(locationController.getCurrentLatLng(), BookingContent.StageType.PICKUP, true);
			}
		}

		// A cleared booking resets the screen to the destination stage with the sheet collapsed.
		if (bookingController.isCleared()) {
			highlightAddress(BookingContent.StageType.DROP_OFF);
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}

		// The burger navigation mode is used only while the sheet is collapsed.
		if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
			new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BURGER);
		} else {
			new EVENT_SET_ACTION_BAR_TITLE(false);
		}

		updateUI();

		// With both ends already set, the screen moves straight on to booking.
		if (bookingController.hasPickup() && bookingController.hasDestination()) {
			goToBookingFragment();
		}

		// Registered once per resume; onGlobalLayout removes it on its first call.
		binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
		ViewGroup.LayoutParams params = binding.backgroundBookingCard.getLayoutParams();
		final int w = params.width;
		final int nw = (right - left);
		if (w != nw) {
			params.width = nw;
			binding.backgroundBookingCard.setLayoutParams(params);
		}
	}

	@Subscribe
	public void handleGetAddressByQueryResponse(final EVENT_GET_ADDRESS_BY_QUERY_RESPONSE data) {
		// A null list leaves the adapter untouched. The event is still recorded, with
		// isAdapterUpdatedCurrentLocationFragment set to false.
		final List<PopularAddress> list = data.getAddresses();

		final Map<String, Object> bugseeMap = new HashMap<>();
		bugseeMap.put("isSuccessful", true);
		boolean isAdapterUpdated = addressAdapter != null && list != null;
		// The key is built from the class name, giving isAdapterUpdatedCurrentLocationFragment.
		bugseeMap.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), isAdapterUpdated);

		if (isAdapterUpdated) {
			addressAdapter.setCustomAddressList(list);
		}

		Bugsee.event("connectionGetAddressByQuery", bugseeMap);
	}

	@Subscribe
	public void handleAutocompleteAvailable(final EVENT_AUTOCOMPLETE_AVAILABLE data) {
		// Same pattern as the query response above, but feeds the autocomplete list.
		final List<AutocompleteAddress> list = data.getAddresses();

		final Map<String, Object> bugseeMap = new HashMap<>();
		bugseeMap.put("isSuccessful", true);
		boolean isAdapterUpdated = addressAdapter != null && list != null;
		bugseeMap.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), isAdapterUpdated);

		if (isAdapterUpdated) {
			addressAdapter.setAutocompleteAddressList(list);
		}

		Bugsee.event("connectionAutocompleteLookup", bugseeMap);
	}

	@Subscribe
	public void handleRecentAddressesForLocationAvailable(final EVENT_RECENT_ADDRESSES_FOR_LOCATION data) {
		final Map<String, Object> bugseeMap = new HashMap<>();
		bugseeMap.put("isSuccessful", true);
		// This event carries no list; the adapter re-reads from the address controller instead.
		boolean isAdapterUpdated = addressAdapter != null;
		bugseeMap.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), isAdapterUpdated);

		if (isAdapterUpdated) {
			addressAdapter.addressManagerUpdated();
		}

		Bugsee.event("connectionGetRecentAddressesForLocation", bugseeMap);

		// The greeting depends on whether recent addresses exist, so it is redrawn too.
		updateRecentUI();
	}

	@Subscribe
	public void handleRecentAddressesAvailable(final EVENT_RECENT_ADDRESSES data) {
		final Map<String, Object> bugseeMap = new HashMap<>();
		bugseeMap.put("isSuccessful", true);
		boolean isAdapterUpdated = addressAdapter != null;
		bugseeMap.put(String.format("isAdapterUpdated%s", getClass().getSimpleName()), isAdapterUpdated);

		if (isAdapterUpdated) {
			addressAdapter.addressManagerUpdated();
		}

		Bugsee.event("connectionGetRecentAddresses", bugseeMap);

		updateRecentUI();
	}

	/**
	 * Removing the pending runnable before posting means several calls in one pass produce a
	 * single resize after the current message finishes.
	 */
	private void changeFooterHeight() {
		footerHeightHandler.removeCallbacks(footerHeightRunnable);
		footerHeightHandler.post(footerHeightRunnable);
	}

	// Fits the bottom sheet peek height, top frame padding and map padding to the number of recent addresses
	private final Runnable footerHeightRunnable = () -> {
		// The runnable is queued, so it can run after the view is destroyed; this check makes it a
		// no-op then.
		if (binding != null && getView() != null) {
			List<AppAddress> recents = addressController.getRecentAddressesForLocation();

			int peekB;

			// Peek height is 0 during the intro, then uses the empty or one-address size once
			// recents are loaded. Two or more recents, or recents not yet loaded, use the larger
			// size.
			if (startingAnimation) {
				peekB = 0;
			} else if (addressController.isRecentAddressesLoaded() && recents.isEmpty()) {
				peekB = getResources().getDimensionPixelSize(R.dimen.destination_screen_base_padding_empty);
			} else if (addressController.isRecentAddressesLoaded() && recents.size() == 1) {
				peekB = getResources().getDimensionPixelSize(R.dimen.destination_screen_base_padding_one);
			} else {
				peekB = getResources().getDimensionPixelSize(R.dimen.destination_screen_base_padding_two);
			}

			((RelativeLayout.LayoutParams) binding.bottomSheetBackground.getLayoutParams()).bottomMargin = (int) -Utility.getDPToPixels(15);

			// The map gets a fixed padding on top of peekB, and the footer gets a button padding
			// on top of peekB. A measured popup layout adds its height minus 20dp to the footer.
			int mapPeekB = getResources().getDimensionPixelSize(R.dimen.destination_screen_map_padding) + peekB;
			int footerPeek = getResources().getDimensionPixelSize(R.dimen.destination_screen_btn_padding) + peekB;

			if (binding.popupLayout.getHeight() != 0) {
				footerPeek += binding.popupLayout.getHeight() - (int) Utility.getDPToPixels(20);
			}

			// Only acts when the peek height or the top frame's bottom padding actually differs
			// from the target.
			if (bottomSheetBehavior.getPeekHeight() != peekB || binding.currentLocationTopFrame.getPaddingBottom() != footerPeek) {
				// When the sheet is not expanded, the peek change is visible, so it is animated
				// over 350ms. The padding follows as finalFooterPeek − peekB + val; for example,
				// peek 0→300 with footerPeek 400 moves the padding from 100 to 400.
				if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
					ValueAnimator valueAnimator = new ValueAnimator();
					valueAnimator.setIntValues(bottomSheetBehavior.getPeekHeight(), peekB);
					final int finalFooterPeek = footerPeek;
					valueAnimator.addUpdateListener(valueAnimator1 -> {
						final int val = (int) valueAnimator1.getAnimatedValue();
						bottomSheetBehavior.setPeekHeight(val);
						binding.currentLocationTopFrame.setPadding(0, binding.currentLocationTopFrame.getPaddingTop(), 0, finalFooterPeek - peekB + val);
					});
					valueAnimator.setDuration(350);
					valueAnimator.start();
				} else {
					// An expanded sheet hides the peek, so the values are set at once.
					bottomSheetBehavior.setPeekHeight(peekB);
					binding.currentLocationTopFrame.setPadding(0, binding.currentLocationTopFrame.getPaddingTop(), 0, footerPeek);
				}
				// The map is padded 46dp at the top and by mapPeekB at the bottom so its content
				// stays clear of the sheet.
				new EVENT_UI_UPDATE_MAP_PADDING(0, (int) Utility.getDPToPixels(46), 0, mapPeekB);
			}
		}
	};

	@Subscribe
	public void handlePermissionActionRequest(final EVENT_PERMISSION_ACTION_REQUEST data) {
		// For the location module, the pickup is again derived from the current position and the
		// map recentres. The permission bar is then refreshed.
		if (data.getModuleId() == PermissionsController.Modules.LocationClient) {
			addressController.requestAddress(locationController.getCurrentLatLng(), BookingContent.StageType.PICKUP, true);
			addressController.setPickupFromGPS(true);
			locationController.setCentreOnMe(true);

			LatLng latLng = locationController.getCurrentLatLng();
			new EVENT_MOVE_MAP_POSITION(latLng);

			updateLocationBarUI();
		}
	}

	@Subscribe
	public void handleShowFooter(final EVENT_SHOW_FOOTER data) {
		// Runs its body only once, because the guard flag is cleared immediately; clearing it
		// first also lets the footer runnable compute a real peek height.
		if (startingAnimation) {
			startingAnimation = false;
			completedBooking = bookingListController.getLatestCompletedBooking();

			binding.loadingAnim.playAnimation();
			binding.loadingAnim.setVisibility(View.VISIBLE);

			// The booking card animates in only when the same card conditions as
			// updateBookingNotificationUI hold, and its content is filled when the animation
			// starts.
			if (bookingListController.getActiveBookingCount() > 0 && bookingListController.getLatestActiveBooking().getUTCPickupDate() != null) {
				Animation bookingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bookings_animation);
				bookingAnimation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(final Animation animation) {
						updateBookingNotificationUI();
					}
				});
				binding.latestBookingContainer.startAnimation(bookingAnimation);
			}

			// After 1s, the address controller is marked started, the list re-reads its data and
			// the sheet is refitted.
			new Handler().postDelayed(() -> {
				addressController.setStarted(true);
				if (addressAdapter != null) {
					addressAdapter.addressManagerUpdated();
				}
				changeFooterHeight();
			}, 1000);

			updateHighlightUI();

			// After 3s, the loading animation fades out over 1s, and LoadingAnimationListener then
			// stops and hides it; the view may be gone by then.
			new Handler().postDelayed(() -> {
				if (getView() == null) {
					return;
				}
				final ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.loadingAnim, View.ALPHA, 1, 0);
				alpha.setDuration(1000);

				alpha.addListener(new LoadingAnimationListener(CurrentLocationFragment.this));

				alpha.start();
			}, 3000);

			changeFooterHeight();
			updateUI();
		}
	}

	@Override
	public void onGlobalLayout() {
		if (binding != null) {
			binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

			if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
				binding.whereContainer.setClickable(true);
				bottomSheetCallback.onSlide(binding.bottomSheetLayout, 0f);
			} else {
				binding.whereContainer.setClickable(false);
				bottomSheetCallback.onSlide(binding.bottomSheetLayout, 1f);
			}

			updateLocationBarUI();
			updateRecentUI();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels any pending query and detaches the shared watcher. Nulling it makes setText set
		// text plainly from here on.
		addressController.cancelQueryAddressText();
		binding.addDestination.editAddress.removeTextChangedListener(textWatcher);
		binding.addPickup.editAddress.removeTextChangedListener(textWatcher);
		textWatcher = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			// Adding a via stop opens the via screen with the current stops and stops the pickup
			// from following GPS.
			case R.id.add_via_icon:
				hideKeyboard();
				addressController.setPickupFromGPS(false);
				presentationController.showAddVia(bookingController.getPickup(), bookingController.getVia1(), bookingController.getVia2(), bookingController.getDestination());
				break;
			case R.id.delivery_link_icon:
				presentationController.showDeliveryScreen();
				break;
			case R.id.latest_booking_button:
				hideKeyboard();
				// A single booking card opens that booking; a stacked card opens the list of
				// bookings.
				if (binding.backgroundBookingCard.getVisibility() == View.GONE) {
					presentationController.showBookingScreen(bookingListController.getLatestActiveBooking());
				} else {
					presentationController.showBookingListScreen();
				}
				break;
			case R.id.location_enable:
			case R.id.location_enable_btn:
				permissionsController.checkModulePermission(PermissionsController.Modules.LocationClient, true);
				break;
			case R.id.location_pin_layout:
				// Setting an address on the map opens the picker for the active stage and turns
				// GPS pickup off first.
				hideKeyboard();
				addressController.setPickupFromGPS(false);
				new EVENT_SHOW_MAP(false, false);
				presentationController.showLocationPicker(stageType);
				break;
			case R.id.my_location_icon:
				locationController.setCentreOnMe(true);
				LatLng latLng = locationController.getCurrentLatLng();
				new EVENT_MOVE_MAP_POSITION(latLng);
				break;
			case R.id.where_container:
				// Tapping the collapsed area opens the sheet on the destination field.
				highlightAddress(BookingContent.StageType.DROP_OFF);
				new EVENT_SET_ACTION_BAR_TITLE();
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				break;
		}
	}

	/**
	 * Both fields are cleared of the keyboard because either one may hold focus.
	 */
	private void hideKeyboard() {
		Utility.hideKeyboard(binding.addPickup.editAddress);
		Utility.hideKeyboard(binding.addDestination.editAddress);
	}

	private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		// Computed on the first onSlide call and reused for later calls, including those from
		// onGlobalLayout.
		private Integer whereContainerHeight;
		private Integer addressContainerHeight;
		private Integer translateY;

		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			// While expanded, the pickup stops following GPS so the user can edit it. On collapse,
			// GPS pickup resumes only when there is no pickup or the pickup came from GPS, which
			// keeps an address the user picked.
			if (newState == BottomSheetBehavior.STATE_EXPANDED) {
				binding.whereContainer.setClickable(false);
				new EVENT_SET_ACTION_BAR_TITLE(false);
				addressController.setPickupFromGPS(false);
			} else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
				binding.whereContainer.setClickable(true);
				addressController.cancelQueryAddressText();
				highlightAddress(BookingContent.StageType.DROP_OFF);

				if (!bookingController.hasPickup() || bookingController.getPickup().isGPS()) {
					addressController.setPickupFromGPS(true);
				}

				if (isVisible()) {
					new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BURGER);
				}

				clearBottomSheet();
			} else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
				hideKeyboard();
				new EVENT_SET_ACTION_BAR_TITLE();
				addressController.setPickupFromGPS(false);
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			// The slide distance is the status-bar inset plus 8dp, or just 8dp when no insets are
			// known yet.
			if (translateY == null) {
				if (presentationController.getInsets() != null) {
					translateY = presentationController.getInsets().getSystemWindowInsetTop() + (int) Utility.getDPToPixels(8);
				} else {
					translateY = (int) Utility.getDPToPixels(8);
				}
			}

			if (whereContainerHeight == null) {
				whereContainerHeight = binding.whereContainer.getMeasuredHeight();
			}

			if (addressContainerHeight == null) {
				addressContainerHeight = binding.addressContainer.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = binding.sizeContainer.getLayoutParams();
			// The size container is interpolated from the collapsed height to the expanded height.
			// For example, 200 and 600 at offset 0.5 give 400.
			params.height = (int) (whereContainerHeight + ((addressContainerHeight - whereContainerHeight) * slideOffset));
			binding.sizeContainer.setLayoutParams(params);

			binding.greetingContainer.setAlpha(1 - slideOffset);
			binding.whereContainer.setAlpha(1 - slideOffset);
			binding.locationEnableBar.setAlpha(1 - slideOffset);
			binding.enhancedPopularBar.setAlpha(1 - slideOffset);

			// The address container stays hidden for the first half of the slide, then fades in:
			// 0.5 gives 0, 0.75 gives 0.5 and 1 gives 1.
			binding.addressContainer.setAlpha((float) Math.max(0, (slideOffset - 0.5) * 2));

			// Sheet elements shift down together by up to translateY as the sheet opens.
			binding.bottomSheetBackground.setTranslationY(translateY * slideOffset);

			binding.pill.setTranslationY(translateY * slideOffset);
			binding.greetingContainer.setTranslationY(translateY * slideOffset);
			binding.addressCard.setTranslationY(translateY * slideOffset);
			binding.destinationRecyclerView.setTranslationY(translateY * slideOffset);
			binding.enhancedPopularBar.setTranslationY(translateY * slideOffset);
			binding.locationEnableBar.setTranslationY(translateY * slideOffset);
		}
	};

	/**
	 * Switches the active stage in the adapter, the map-pin label and the selected/unselected
	 * markers, and starts the ripple on the active side only. Needs binding and addressAdapter to
	 * exist.
	 */
	private void highlightAddress(@NonNull BookingContent.StageType type) {
		stageType = type;
		addressAdapter.setStageType(type);

		binding.locationPinText.setText(stageType == BookingContent.StageType.PICKUP ? R.string.set_pickup_on_map : R.string.set_destination_on_map);

		binding.addPickup.selected.setVisibility(stageType == BookingContent.StageType.PICKUP ? View.VISIBLE : View.INVISIBLE);
		binding.addPickup.unselected.setVisibility(stageType == BookingContent.StageType.PICKUP ? View.INVISIBLE : View.VISIBLE);

		binding.addDestination.selected.setVisibility(stageType == BookingContent.StageType.PICKUP ? View.INVISIBLE : View.VISIBLE);
		binding.addDestination.unselected.setVisibility(stageType == BookingContent.StageType.PICKUP ? View.VISIBLE : View.INVISIBLE);

		if (stageType == BookingContent.StageType.PICKUP) {
			binding.addPickup.selected.startRippleAnimation();
			binding.addDestination.selected.stopRippleAnimation();

			// Resets the inactive field to its stored address, dropping any unfinished text typed
			// into it.
			if (bookingController.hasDestination()) {
				setText(binding.addDestination.editAddress, textWatcher, bookingController.getDestination().getAddressLines());
			}
		} else {
			binding.addDestination.selected.startRippleAnimation();
			binding.addPickup.selected.stopRippleAnimation();

			if (bookingController.hasPickup()) {
				setText(binding.addPickup.editAddress, textWatcher, bookingController.getPickup().getAddressLines());
			}
		}
	}

	private void onQueryTextChange(@NonNull String newText) {
		// Any non-empty text puts the adapter in search mode. Text shorter than the controller's
		// minimum clears the results and cancels the pending query instead of sending one.
		addressAdapter.setSearching(!newText.isEmpty());
		if (newText.length() < AddressController.EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
			addressAdapter.clearSearchResults();
			addressController.cancelQueryAddressText();
		} else {
			addressController.queryAddressText(newText, stageType);
		}
	}

	/**
	 * Stops the pickup following GPS before leaving, so the chosen pickup is kept on the booking
	 * screen.
	 */
	private void goToBookingFragment() {
		hideKeyboard();
		addressController.setPickupFromGPS(false);
		presentationController.showBookingScreen();
	}
}
