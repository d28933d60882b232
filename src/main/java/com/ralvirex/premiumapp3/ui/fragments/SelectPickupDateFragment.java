/*
 * Lets the user pick a pickup date and time, or choose ASAP, then writes the choice to
 * bookingController and leaves the screen. A working Calendar, pickupDate, is seeded in onCreate
 * from bookingController or from the current time. It is restored from saved state in
 * onViewCreated and edited in place by the date and time picker callbacks, which then redraw both
 * labels from it. A Handler loop, started on the next whole minute, moves pickupDate forward to
 * now whenever it falls behind, and onDestroyView stops that loop. All times are read and
 * formatted in bookingController's time zone.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.materialdatetimepicker.date.DatePickerDialog;
import com.ralvirex.materialdatetimepicker.time.TimePickerDialog;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class SelectPickupDateFragment extends BaseFragment implements View.OnClickListener
{
    private static final String FRAGMENT_TAG = SelectPickupDateFragment.class.getSimpleName();
    /**
     * Bundle key for pickupDate as epoch milliseconds; it is written in onSaveInstanceState and
     * read back in onViewCreated.
     */
    private static final String TIME = "TIME";

    public static void show(PresentationController presentationController)
    {
        SelectPickupDateFragment fragment = new SelectPickupDateFragment();
        presentationController.show(fragment, FRAGMENT_TAG);
    }

    private SelectPickupDateScreenBinding binding;
    /**
     * A Handler created this way binds to the looper of the thread that constructs the fragment,
     * and it drives the once-a-minute catch-up of pickupDate.
     */
    private final Handler oneMinutePassedHandler = new Handler();
    /**
     * Each run checks whether the chosen moment has slipped into the past. If it has, pickupDate
     * becomes a new Calendar for now and both labels are redrawn: a choice of 10:15 checked at
     * 10:16 becomes 10:16. A future choice is left untouched.
     */
    private final Runnable oneMinutePassedRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            final Calendar currentTime = Calendar.getInstance(bookingController.getTimeZone());
            if (pickupDate.before(currentTime)) // don't set a time before now
            {
                // The field is reassigned rather than mutated, so the Calendar object held before
                // is left unchanged and later picker edits go to the new instance.
                pickupDate = currentTime;
                binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
                binding.timeValue.setText(Utility.getTimeFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
            }

            // The runnable re-posts itself, so the check repeats every minute until onDestroyView
            // removes the callback.
            oneMinutePassedHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(1));
        }
    };

    /**
     * Working copy of the chosen pickup moment. It is not null after onCreate, because a null
     * stored date is replaced by now there, and the minute loop only ever assigns a fresh
     * Calendar.
     */
    private Calendar pickupDate;


    @Override
    public void setupAnimations()
    {
        // Entry set: the title, date card and confirm button slide down from the top while the
        // ASAP row slides up from the bottom. Both wait one ANIMATION_DURATION_MS before moving,
        // the same span the exit slides below take.
        TransitionSet inTransition = new TransitionSet();
        {
            final Slide slideIn = new Slide(Gravity.TOP);
            slideIn.addTarget(R.id.txtSelectDateTitleText);
            slideIn.addTarget(R.id.add_date_card);
            slideIn.addTarget(R.id.time_confirm);

            slideIn.setStartDelay(ANIMATION_DURATION_MS);
            slideIn.setDuration(ANIMATION_DURATION_MS);
            slideIn.setInterpolator(new DecelerateInterpolator());

            inTransition.addTransition(slideIn);

            final Slide slideBottomIn = new Slide(Gravity.BOTTOM);
            slideBottomIn.addTarget(R.id.or_asap);
            slideBottomIn.addTarget(R.id.confirm_asap_pick);
            slideBottomIn.setStartDelay(ANIMATION_DURATION_MS);
            slideBottomIn.setDuration(ANIMATION_DURATION_MS);
            slideBottomIn.setInterpolator(new DecelerateInterpolator());

            inTransition.addTransition(slideBottomIn);
        }
        // The exit set has the same targets but no start delay and an accelerating curve, so views
        // leave at once and speed up off screen.
        TransitionSet outTransition = new TransitionSet();
        {
            final Slide slideOut = new Slide(Gravity.TOP);
            slideOut.addTarget(R.id.txtSelectDateTitleText);
            slideOut.addTarget(R.id.add_date_card);
            slideOut.addTarget(R.id.time_confirm);

            slideOut.setDuration(ANIMATION_DURATION_MS);
            slideOut.setInterpolator(new AccelerateInterpolator());

            outTransition.addTransition(slideOut);

            final Slide slideBottomIn = new Slide(Gravity.BOTTOM);
            slideBottomIn.addTarget(R.id.or_asap);
            slideBottomIn.addTarget(R.id.confirm_asap_pick);
            slideBottomIn.setDuration(ANIMATION_DURATION_MS);
            slideBottomIn.setInterpolator(new AccelerateInterpolator());

            outTransition.addTransition(slideBottomIn);
        }
        // The same two sets serve the first entry and the return from the back stack, and leaving
        // forward or back.
        setEnterTransition(inTransition);
        setReenterTransition(inTransition);
        setExitTransition(outTransition);
        setReturnTransition(outTransition);
    }

    @Override
    public void onClick(View v)
    {
        // Date and time open pickers that edit pickupDate in place; the two confirm actions store
        // a result in bookingController and leave the screen.
        switch (v.getId())
        {
            case R.id.date:
                {
                    // The callback overwrites only the year, month and day, keeping the chosen
                    // hour and minute. monthOfYear goes straight into Calendar.MONTH, the same
                    // zero-based field used to seed the dialog below.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) ->
                    {
                        pickupDate.set(Calendar.YEAR, year);
                        pickupDate.set(Calendar.MONTH, monthOfYear);
                        pickupDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Both labels are redrawn because they are two renderings of the same
                        // Calendar.
                        binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
                        binding.timeValue.setText(Utility.getTimeFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
                    },
                    pickupDate.get(Calendar.YEAR), pickupDate.get(Calendar.MONTH), pickupDate.get(Calendar.DAY_OF_MONTH));

                    // The earliest selectable moment is now plus 15 minutes, so near midnight the
                    // range moves on: at 23:50 the minimum lands on 00:05 of the next day.
                    final Calendar minDate = Calendar.getInstance(bookingController.getTimeZone());
                    minDate.add(Calendar.MINUTE, 15);
                    datePickerDialog.setMinDate(minDate);

                    // The latest selectable date is one year from now, in the same time zone.
                    final Calendar maxDate = Calendar.getInstance(bookingController.getTimeZone());
                    maxDate.add(Calendar.YEAR, 1);
                    datePickerDialog.setMaxDate(maxDate);

                    datePickerDialog.setAccentColor(settingsController.getHighlightColour());
                    datePickerDialog.show(getParentFragmentManager(), DatePickerDialog.class.getName());
                }
                break;

            case R.id.time:
                {
                    // The callback sets only the hour and minute. The seconds value from the
                    // dialog is not used, so pickupDate keeps whatever seconds it already had.
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance((view, hourOfDay, minute, second) ->
                    {
                        pickupDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        pickupDate.set(Calendar.MINUTE, minute);

                        binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
                        binding.timeValue.setText(Utility.getTimeFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
                    },
                    pickupDate.get(Calendar.HOUR_OF_DAY), pickupDate.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext()));

                    // If the pickup date is today, the earliest selectable time is the current time.
                    final Calendar today = Calendar.getInstance(bookingController.getTimeZone());
                    // DAY_OF_YEAR alone would also match the same date in another year, hence the
                    // added YEAR comparison.
                    if (pickupDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                        pickupDate.get(Calendar.YEAR) == today.get(Calendar.YEAR))
                    {
                        timePickerDialog.setMinTime(today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE), today.get(Calendar.SECOND));
                    }

                    timePickerDialog.setAccentColor(settingsController.getHighlightColour());
                    timePickerDialog.show(getParentFragmentManager(), TimePickerDialog.class.getName());
                }
                break;

            // Stores pickupDate in bookingController. It then pops back to the
            // SelectFlightPickupFragment entry when that screen is found by tag, otherwise it pops
            // just this screen.
            case R.id.time_confirm:
                {
                    sendPickupDateEvent();
                    if (presentationController.findFragmentByTag(SelectFlightPickupFragment.FRAGMENT_TAG) != null)
                    {
                        presentationController.popBackStack(SelectFlightPickupFragment.FRAGMENT_TAG, 1);
                    }
                    else
                    {
                        presentationController.popBackStack();
                    }
                }
                break;

            // Same exit path as time_confirm, but the stored pickup date is null.
            case R.id.confirm_asap_pick:
                {
                    sendAsapPickupDateEvent();
                    if (presentationController.findFragmentByTag(SelectFlightPickupFragment.FRAGMENT_TAG) != null)
                    {
                        presentationController.popBackStack(SelectFlightPickupFragment.FRAGMENT_TAG, 1);
                    }
                    else
                    {
                        presentationController.popBackStack();
                    }
                }
                break;
        }
    }

    private void sendPickupDateEvent()
    {
        bookingController.setPickupDate(pickupDate);
        final EVENT_PICKUP_DATE eventPickupDate = new EVENT_PICKUP_DATE();
    }

    private void sendAsapPickupDateEvent()
    {
        // Null marks the ASAP choice; it is also the value onCreate treats as no stored date and
        // replaces with now.
        bookingController.setPickupDate(null);
        final EVENT_PICKUP_DATE eventPickupDate = new EVENT_PICKUP_DATE();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Reading the date in onCreate, not onViewCreated, keeps picker edits when only the view
        // is rebuilt, since the fragment instance and its pickupDate outlive the view.
        pickupDate = bookingController.getPickupDate();
        if (pickupDate == null)
        {
            pickupDate = Calendar.getInstance(bookingController.getTimeZone());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mRootView is set before delegating, and whatever super.onCreateView returns is the view
        // handed back.
        binding = DataBindingUtil.inflate(inflater, R.layout.select_pickup_date_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // When state was saved, the stored millis are written into the existing Calendar, so its
        // time zone is kept. This must run before the labels below are filled.
        if (savedInstanceState != null)
        {
            this.pickupDate.setTimeInMillis(savedInstanceState.getLong(TIME));
        }

        binding.dateValue.setText(Utility.getDateFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
        binding.timeValue.setText(Utility.getTimeFormat(bookingController.getTimeZone()).format(pickupDate.getTime()));
        binding.asapIcon.setText(RalvirexIcons.Icon.aci_asap.getFormattedName());

        // Passing null applies the current insets at once; the argument is never read.
        handleEventInset(null);

        binding.date.setOnClickListener(this);
        binding.time.setOnClickListener(this);
        binding.confirmAsapPick.setOnClickListener(this);
        binding.timeConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());

        // The confirm card starts selected and enabled, so confirming without touching a picker
        // stores the seeded date: the earlier stored one, or now.
        binding.timeConfirm.setSelected(true);
        binding.timeConfirm.setEnabled(true);
        binding.timeConfirm.setOnClickListener(this);

        final EVENT_SET_ACTION_BAR_TITLE requestTitle = new EVENT_SET_ACTION_BAR_TITLE();
        final EVENT_SHOW_MAP requestMap = new EVENT_SHOW_MAP(false);

        // start a timer on the next minute boundary that keeps the pickup date from falling behind the current time,
        // so the user can't select a time before now.
        final Calendar currentTime = Calendar.getInstance(bookingController.getTimeZone());
        // This gives the delay to the next whole minute. At 10:15:42 the first check runs 18 s
        // later, at about 10:16:00, then every 60 s. At exactly :00 it waits a full 60 s.
        final int currentSeconds = currentTime.get(Calendar.SECOND);
        // view.post defers the scheduling to a later pass of the view's message queue, after this
        // method returns.
        view.post(() ->
        {
            oneMinutePassedHandler.postDelayed(oneMinutePassedRunnable, TimeUnit.SECONDS.toMillis(60 - currentSeconds));
        });
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS evtInsets)
    {
        // Pads only the top, by the system window top inset, so the content starts below the top
        // system bars. Nothing changes until presentationController has insets.
        if (presentationController.getInsets() != null)
        {
            binding.selectPickupDateScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the instant is saved; the time zone comes from the Calendar created in onCreate.
        outState.putLong(TIME, pickupDate.getTimeInMillis());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the minute loop together with the view, because the runnable writes to binding
        // views.
        oneMinutePassedHandler.removeCallbacks(oneMinutePassedRunnable);
    }
}
