/*
 * Lets the user pick a flight as the pickup point. The chosen date drives an airlines request, and
 * once airlines arrive their codes are compiled into a prefix regex that the flight-number field
 * is matched against. When the typed text starts with a known airline code, a flights request goes
 * out for that airline and date, and the response fills the same dropdown adapter that already
 * holds the airlines. Picking a flight shows its details and enables the confirm button, which
 * stores the flight as the pickup address and pops the screen. Changing the date resets the field,
 * the details and the adapter and starts the cycle again, while a timer keeps the date from
 * falling behind the clock.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.materialdatetimepicker.date.DatePickerDialog;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AirportsAdapter;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the date, flight, confirm and alternative-time views, and as the
 * item listener for the flight-number dropdown.
 */
public class SelectFlightPickupFragment
        extends BaseFragment
        implements
        AdapterView.OnItemClickListener,
        View.OnClickListener {
    public static final String FRAGMENT_TAG = SelectFlightPickupFragment.class.getSimpleName();
    /**
     * Bundle key under which the pickup date Calendar is saved and restored across state saves.
     */
    private static final String PICKUP_DATE = "PICKUP_DATE";
    private final Handler oneHourPassedHandler = new Handler();
    /**
     * Keeps the pickup date from lagging the clock: when it is earlier than now it is moved to now
     * and the date label is reformatted in the booking time zone, then the task reposts itself one
     * hour later. Only the label changes here, so the typed text, the adapter and the airline data
     * stay as they are.
     */
    private final Runnable oneHourPassedRunnable = new Runnable() {
        public void run() {
            Calendar now = Calendar.getInstance();
            if (pickupDate.before(now)) {
                pickupDate = now;
                binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
            }
            oneHourPassedHandler.postDelayed(oneHourPassedRunnable, TimeUnit.HOURS.toMillis(1));
        }
    };
    private SelectFlightPickupScreenBinding binding;
    /**
     * Built from the last non-empty airlines response; it stays null until then, which makes
     * bindData ignore typed text.
     */
    private Pattern mAirportsPattern;
    /**
     * Airline code last matched in the typed text; empty means no current match, so the next match
     * always sends a flights request.
     */
    private String mAirlineCode = "";
    private AirportsAdapter airportsAdapter = null;
    /**
     * Date used for both airlines and flights requests; the date picker changes only year, month
     * and day, so the time of day stays as first set.
     */
    private Calendar pickupDate;
    /**
     * Flight shown in the details card; set by showFlightDetails and read by the confirm click,
     * which can only fire after that method has enabled the button.
     */
    private FlightDetails mSelectedFlight = null;

    public static void show(PresentationController presentationController) {
        final BaseFragment fragment = new SelectFlightPickupFragment();
        presentationController.show(fragment, FRAGMENT_TAG);
    }

    /**
     * Title, flight card and confirm slide in from the top and the alternative-time views from the
     * bottom, each after one animation duration of delay; exits use the same groups without delay
     * and with accelerating motion, and reenter and return reuse these two sets.
     */
    @Override
    public void setupAnimations() {
        TransitionSet enter = new TransitionSet();
        Slide slideInTop = new Slide(Gravity.TOP);
        slideInTop.addTarget(R.id.txtSelectFlightTitleText);
        slideInTop.addTarget(R.id.add_flight_card);
        slideInTop.addTarget(R.id.select_flight_confirm);
        slideInTop.setStartDelay(ANIMATION_DURATION_MS);
        slideInTop.setDuration(ANIMATION_DURATION_MS);
        slideInTop.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slideInTop);

        Slide slideInBottom = new Slide(Gravity.BOTTOM);
        slideInBottom.addTarget(R.id.or_time);
        slideInBottom.addTarget(R.id.or_time_pickup);
        slideInBottom.setStartDelay(ANIMATION_DURATION_MS);
        slideInBottom.setDuration(ANIMATION_DURATION_MS);
        slideInBottom.setInterpolator(new DecelerateInterpolator());

        enter.addTransition(slideInBottom);

        TransitionSet exitSet = new TransitionSet();
        Slide slideOutTop = new Slide(Gravity.TOP);
        slideOutTop.addTarget(R.id.txtSelectFlightTitleText);
        slideOutTop.addTarget(R.id.add_flight_card);
        slideOutTop.addTarget(R.id.select_flight_confirm);
        slideOutTop.setDuration(ANIMATION_DURATION_MS);
        slideOutTop.setInterpolator(new AccelerateInterpolator());
        exitSet.addTransition(slideOutTop);

        Slide slideOutBottom = new Slide(Gravity.BOTTOM);
        slideOutBottom.addTarget(R.id.or_time);
        slideOutBottom.addTarget(R.id.or_time_pickup);
        slideOutBottom.setDuration(ANIMATION_DURATION_MS);
        slideOutBottom.setInterpolator(new AccelerateInterpolator());
        exitSet.addTransition(slideOutBottom);

        setEnterTransition(enter);
        setReenterTransition(enter);
        setExitTransition(exitSet);
        setReturnTransition(exitSet);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the flight row while the details card is visible reopens editing: the card
            // is hidden, the field is focused and the list is refiltered with the current text;
            // otherwise the dropdown is only opened after 350 ms.
            case R.id.flight:
                if (binding.txtFlightResult.getRoot().getVisibility() == View.VISIBLE) {
                    hideFlightDetails();

                    binding.txtFlightNumber.requestFocus();

                    binding.txtFlightNumber.showDropDown();

                    Utility.showKeyboard(binding.txtFlightNumber);
                    airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
                } else {
                    binding.txtFlightNumber.postDelayed(() ->
                        binding.txtFlightNumber.showDropDown(), 350
                    );
                }
                break;
            case R.id.date:
                // On a pick, only year, month and day change, and updateFlightDate reloads
                // airlines for the new date and clears any typed or selected flight.
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        (view, year, monthOfYear, dayOfMonth) -> {
                            pickupDate.set(Calendar.YEAR, year);
                            pickupDate.set(Calendar.MONTH, monthOfYear);
                            pickupDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            updateFlightDate();
                        },
                        pickupDate.get(Calendar.YEAR),
                        pickupDate.get(Calendar.MONTH),
                        pickupDate.get(Calendar.DAY_OF_MONTH)
                );

                // The selectable range runs from 15 minutes from now up to one year ahead, both
                // measured when the dialog opens.
                Calendar minDate = Calendar.getInstance();
                minDate.add(Calendar.MINUTE, 15);
                datePickerDialog.setMinDate(minDate);

                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(maxDate);

                datePickerDialog.setAccentColor(settingsController.getHighlightColour());

                datePickerDialog.show(getParentFragmentManager(), DatePickerDialog.class.getName());
                break;
            // Reached only while the button is enabled, which showFlightDetails does after setting
            // mSelectedFlight; the flight becomes the pickup address and the screen closes.
            case R.id.select_flight_confirm:
                presentationController.hideKeyboard(mRootView);
                bookingController.setPickup(new AppAddress(mSelectedFlight));
                presentationController.popBackStack();
                break;
            case R.id.or_time_pickup:
                presentationController.showSelectPickupDate();
                break;
        }
    }

    /**
     * The inflated layout is stored in mRootView before the base class's onCreateView runs, and
     * whatever that returns is used as the fragment's view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_flight_pickup_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called with null to apply the current insets at once; the handler never reads its
        // argument.
        handleEventInset(null);

        // A restored date wins; otherwise a date still held in the field is kept, and only when
        // neither exists does the date start as now.
        if (savedInstanceState != null) {
            pickupDate = (Calendar) savedInstanceState.getSerializable(PICKUP_DATE);
        }

        if (pickupDate == null) {
            pickupDate = Calendar.getInstance();
        }

        // Setup date picker and listener on date layout
        binding.date.setOnClickListener(this);

        // Setup enter flight details layout and listener
        binding.flight.setOnClickListener(this);

        binding.selectFlightConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.selectFlightConfirm.setSelected(true);
        binding.selectFlightConfirm.setEnabled(false);
        binding.selectFlightConfirm.setOnClickListener(this);
        binding.orTimePickup.setOnClickListener(this);

        airportsAdapter = new AirportsAdapter(getContext(), settingsController);
        binding.txtFlightNumber.setAdapter(airportsAdapter);
        binding.txtFlightNumber.setOnItemClickListener(this);
        // Typed letters are upper-cased, so the text is compared with the airline pattern in
        // capitals.
        binding.txtFlightNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Every edit, including the programmatic clear in updateFlightDate, runs bindData.
        binding.txtFlightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bindData(s.toString());
            }
        });

        // On gaining focus the list is refiltered with the current text and the dropdown is opened
        // after 350 ms.
        binding.txtFlightNumber.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
                binding.txtFlightNumber.postDelayed(() -> binding.txtFlightNumber.showDropDown(), 350);
            }
        });

        // Sends the first airlines request for the starting date and puts the field, the card and
        // the adapter into their empty state.
        updateFlightDate();

        new EVENT_SET_ACTION_BAR_TITLE();
        new EVENT_SHOW_MAP(false);
        // Seconds until the next full minute, from 1 to 60; e.g. at 42 seconds past the minute
        // this is 18, so the first check runs on the minute and later ones hourly.
        final int initialDelay = 60 - Calendar.getInstance().get(Calendar.SECOND);

        // The scheduling is itself queued on the view; onDestroyView removes the pending run of
        // the task.
        view.post(() ->
            oneHourPassedHandler.postDelayed(oneHourPassedRunnable, TimeUnit.SECONDS.toMillis(initialDelay))
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Calendar is Serializable, so the chosen date, with its time of day, survives recreation.
        outState.putSerializable(PICKUP_DATE, pickupDate);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending hourly check so it does not run against this view's binding once the
        // view is destroyed.
        oneHourPassedHandler.removeCallbacks(oneHourPassedRunnable);
        super.onDestroyView();
    }

    /**
     * Pads the screen top by the system window top inset; does nothing while the presentation
     * controller has no insets.
     */
    @Subscribe
    public void handleEventInset(final EVENT_INSETS mInsets) {
        if (presentationController.getInsets() != null) {
            binding.selectFlightDateScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    /**
     * The dropdown mixes airlines and flights: an airline choice is fed to bindData as text so its
     * flights are requested, a flight choice opens its details, and any other item type is
     * ignored.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Object itemAtPosition = airportsAdapter.getItem(position);
        if (itemAtPosition instanceof FlightAirline) {
            bindData(itemAtPosition.toString());
        } else if (itemAtPosition instanceof FlightDetails) {
            showFlightDetails((FlightDetails) itemAtPosition);
        }
    }

    /**
     * Fills the details card, stores the flight and switches from input mode to confirm mode;
     * hideFlightDetails reverses the view changes but leaves mSelectedFlight set.
     */
    private void showFlightDetails(@NonNull final FlightDetails flightDetails) {
        final View flightResultLayout = binding.txtFlightResult.getRoot();

        final TextView txtFlightNum = flightResultLayout.findViewById(R.id.txtFlightNum);
        final TextView txtDepartureAirport = flightResultLayout.findViewById(R.id.txtDepartureAirport);
        final TextView txtDepartureTime = flightResultLayout.findViewById(R.id.txtDepartureTime);
        final TextView txtArrivalAirport = flightResultLayout.findViewById(R.id.txtArrivalAirport);
        final TextView txtArrivalTime = flightResultLayout.findViewById(R.id.txtArrivalTime);

        txtFlightNum.setTextColor(settingsController.getHighlightColour());

        // Airline code followed by the flight number, e.g. code BA and number 123 show as BA123.
        txtFlightNum.setText(String.format("%s%s", flightDetails.flightAirline.code, flightDetails.flightNumber));
        txtDepartureAirport.setText(flightDetails.departureAirportCode);
        txtDepartureTime.setText(flightDetails.getDepartureTime());
        txtArrivalAirport.setText(flightDetails.arrivalAirportCode);
        txtArrivalTime.setText(flightDetails.getArrivalTime());

        binding.txtFlightResult.vUnderline.setVisibility(View.GONE);

        mSelectedFlight = flightDetails;

        // The selected flight takes the enhanced address of the current pickup before it becomes
        // the new pickup on confirm.
        mSelectedFlight.setEnhancedAddress(bookingController.getPickup().getEnhancedAddress());

        binding.txtFlightResult.getRoot().setVisibility(View.VISIBLE);
        binding.flightArrow.setVisibility(View.GONE);
        binding.txtFlightNumber.setVisibility(View.GONE);

        Utility.hideKeyboard(binding.txtFlightNumber);

        binding.selectFlightConfirm.setEnabled(true);

        // Moves focus to the root so the hidden field no longer holds it.
        mRootView.requestFocus();
    }

    /**
     * Back to input mode; confirm is disabled so a hidden selection cannot be confirmed.
     */
    private void hideFlightDetails() {
        binding.txtFlightResult.getRoot().setVisibility(View.GONE);
        binding.flightArrow.setVisibility(View.VISIBLE);
        binding.txtFlightNumber.setVisibility(View.VISIBLE);
        binding.selectFlightConfirm.setEnabled(false);
    }

    /**
     * Order matters: the airlines request goes out first, then clearing the text runs bindData
     * with an empty string, which under an existing pattern resets mAirlineCode so the same
     * airline prefix typed again fetches flights for the new date.
     */
    private void updateFlightDate() {
        requestAirlines();
        binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(getSelectedDate().getTime()));
        binding.txtFlightNumber.setText("");
        hideFlightDetails();
        airportsAdapter.clearData();
        // Refilters with empty text so the dropdown reflects the cleared adapter.
        airportsAdapter.getFilter().filter("");
    }

    private Calendar getSelectedDate() {
        return pickupDate;
    }

    private void requestAirlines() {
        bookingController.sendGetAirlinesRequest(getSelectedDate());
    }

    /**
     * Matches the text against the airline prefix pattern; a flights request is sent only when the
     * matched code differs from the last one, so typing BA1, BA12 and then BA123 sends a single
     * request for BA. Text with no known prefix clears the code and the adapter's data.
     */
    private void bindData(String data) {
        if (mAirportsPattern != null) {
            final Matcher matcher = mAirportsPattern.matcher(data);
            if (matcher.find()) {
                String foundAirlineCode = matcher.group(1);
                if (!foundAirlineCode.equals(mAirlineCode)) {
                    mAirlineCode = foundAirlineCode;
                    bookingController.sendGetFlightsByAirportAndAirlineRequest(mAirlineCode, getSelectedDate());
                }
            } else {
                mAirlineCode = "";
                airportsAdapter.clearData();
            }
        }
    }

    /**
     * Replaces the adapter's flights, refilters with the text typed now, which may have changed
     * since the request, and opens the dropdown.
     */
    @Subscribe
    public void handleGetFlightsByAirportAndAirlineResponse(@NonNull final EVENT_FLIGHT_DETAILS_RESPONSE resp) {
        airportsAdapter.setFlightDetails(resp.getFlightDetails());
        airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
        binding.txtFlightNumber.showDropDown();
    }

    /**
     * An empty list changes nothing, leaving the earlier airlines and pattern in place.
     */
    @Subscribe
    public void handleGetFlightAirlinesResponse(@NonNull final EVENT_FLIGHT_AIRLINES_RESPONSE resp) {
        final List<FlightAirline> airlines = resp.getAirlines();
        if (airlines.size() > 0) {
            airportsAdapter.setAirlines(airlines);
            airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());

            // Generate airports pattern
            StringBuilder airportsPatternBuilder = new StringBuilder();
            // Codes are joined as alternatives in a start-anchored group, with '*' escaped; e.g.
            // codes BA and U2 give ^(BA|U2).*, and group 1 of a match is the code.
            airportsPatternBuilder.append("^(");

            String pipe = "";
            for (FlightAirline airline : airlines) {
                airportsPatternBuilder.append(pipe).append(airline.code.replace("*", "\\*"));
                pipe = "|";
            }

            airportsPatternBuilder.append(").*");
            mAirportsPattern = Pattern.compile(airportsPatternBuilder.toString());
        }
    }
}
