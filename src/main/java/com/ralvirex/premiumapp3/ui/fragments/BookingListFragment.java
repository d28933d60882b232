/*
 * Shows the booking list held by bookingListController in a RecyclerView, with a tab layout that
 * switches the adapter between upcoming (position 0) and completed (position 1) entries and a
 * swipe refresher for reloading. Lifecycle callbacks and event-bus handlers all follow one path:
 * they set the mRefresh and mError flags, copy the controller's list into the adapter through
 * getBookingLists, and then call updateUI. updateUI turns those flags and the adapter's size into
 * the visibility of the list, the error view and the two empty-state views. A visible error view
 * blocks the reloads on resume and on tab changes until refresh or a successful response clears
 * it.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingListScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.BookingListRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class BookingListFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, BookingListRecyclerAdapter.BookingListListener {
    public static final String FRAGMENT_TAG = BookingListFragment.class.getSimpleName();
    private static final String STATE_TAB_POSITION = "tabPosition";
    // views
    private BookingListScreenBinding binding;
    // data
    private byte selectedTab = -1;
    /**
     * True from refresh until a list response, a list-updated event or an error arrives; while it
     * is set, updateUI hides the list and the current tab's empty view instead of showing content
     * that may be stale.
     */
    private boolean mRefresh = false;
    /**
     * Set only by the error response and cleared by a successful response or a new refresh;
     * while true, updateUI shows the error view above everything else.
     */
    private boolean mError = false;
    private BookingListRecyclerAdapter mAdapter;
    /**
     * Pending message that onResume replays through handleUserEventMessage and then sets back to
     * null, so it is handled once.
     */
    private EVENT_UI_USER_EVENT_MESSAGE mUserEventMessage;

    public static void show(final PresentationController pController) {
        pController.show(new BookingListFragment(), FRAGMENT_TAG);
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            // Both fragment lookups happen before any pop, so they reflect the stack as it was
            // when the key was pressed. With the booking placement screen present the stack
            // unwinds to home, otherwise one entry is popped; the current-location screen is then
            // shown only if it was not already there.
            boolean placePinShown = false;
            if (presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null) {
                placePinShown = true;
            }

            boolean claimTaxiShown = false;
            if (presentationController.findFragmentByTag(PlaceBookingFragment.FRAGMENT_TAG) != null) {
                claimTaxiShown = true;
            }

            if (claimTaxiShown) {
                presentationController.popToHomeFragment();
            } else {
                presentationController.popBackStack();
            }
            if (placePinShown == false) {
                presentationController.showCurrentLocationScreen(false);
            }
        }
    }

    @Override
    public void setupAnimations() {
        // Enter and reenter slide the top layout in from the top and scale-fade the tab contents
        // with deceleration; exit and return use the same targets with acceleration, all over
        // ANIMATION_DURATION_MS.
        TransitionSet in = new TransitionSet();
        Slide slideIn = new Slide(Gravity.TOP);
        slideIn.addTarget(R.id.top_layout);
        slideIn.setDuration(ANIMATION_DURATION_MS);
        slideIn.setInterpolator(new DecelerateInterpolator());
        in.addTransition(slideIn);
        ScaleAndFade fadeIn = new ScaleAndFade();
        fadeIn.setDuration(ANIMATION_DURATION_MS);
        fadeIn.addTarget(R.id.tab_contents);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        in.addTransition(fadeIn);
        setEnterTransition(in);
        setReenterTransition(in);

        TransitionSet out = new TransitionSet();
        Slide slideOut = new Slide(Gravity.TOP);
        slideOut.addTarget(R.id.top_layout);
        slideOut.setDuration(ANIMATION_DURATION_MS);
        slideOut.setInterpolator(new AccelerateInterpolator());
        out.addTransition(slideOut);
        ScaleAndFade fadeOut = new ScaleAndFade();
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.addTarget(R.id.tab_contents);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        out.addTransition(fadeOut);
        setExitTransition(out);
        setReturnTransition(out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setBusRegisterBackgroundEvents(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater pInflater, final ViewGroup pContainer, final Bundle pSaveInstance) {
        binding = DataBindingUtil.inflate(pInflater, R.layout.booking_list_screen, pContainer, false);
        mRootView = binding.getRoot();

        return super.onCreateView(pInflater, pContainer, pSaveInstance);
    }

    @Override
    public void onViewCreated(@NonNull final View pView, final @Nullable Bundle pSavedInstanceState) {
        // Called directly with null because the handler ignores its argument and reads the insets
        // from presentationController, so the header is padded before any inset event arrives.
        handleEventInset(null);

        if (pSavedInstanceState != null) {
            // Restores the tab chosen before recreation; -1 is saved when no tab had been
            // selected.
            selectedTab = pSavedInstanceState.getByte(STATE_TAB_POSITION);
        }

        binding.tabManager.addOnTabSelectedListener(this);
        binding.refresher.setOnRefreshListener(() -> refresh(false));
        binding.bookingListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in a field across view recreation, so its data survives while only
        // the RecyclerView is rebuilt.
        if (mAdapter == null) {
            mAdapter = new BookingListRecyclerAdapter(getContext(), this);
        }
        binding.bookingListRecyclerView.setAdapter(mAdapter);
        // Selecting a tab runs onTabSelected or onTabReselected, which records selectedTab; the
        // updateUI call there does nothing because the fragment is not resumed yet, so onResume
        // draws the screen. A saved -1 maps to tab 0.
        binding.tabManager.getTabAt(selectedTab == -1 ? 0 : selectedTab).select();

        new EVENT_SHOW_MAP(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_NAVIGATION_FAB(true);
    }

    @Subscribe
    public void handleEventInset(final EVENT_INSETS pInsets) {
        // Insets can still be null before the window has supplied them; the header then keeps its
        // layout padding until an EVENT_INSETS arrives.
        if (presentationController.getInsets() != null) {
            binding.header.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // While the error view is up nothing reloads on resume, so the error stays until the user
        // pulls to refresh. Otherwise a reload is requested and handleBookingListUpdated(null)
        // draws the controller's current list at once, before the response arrives.
        if (binding.bookingListEntriesError.getVisibility() != View.VISIBLE) {
            if (mUserEventMessage != null) {
                handleUserEventMessage(mUserEventMessage);
                mUserEventMessage = null;
            }

            bookingListController.sendGetAppBookingList(false);

            handleBookingListUpdated(null);
        }
    }

    @Override
    public void onPause() {
        // Stops the spinner so it is not left running while paused; updateUI does no work until
        // the fragment resumes.
        binding.refresher.setRefreshing(false);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putByte(STATE_TAB_POSITION, selectedTab);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions are cast to byte to match the saved state; with two tabs they are 0 or 1. The
        // update is skipped while the error view shows, so switching tabs does not replace the
        // error.
        final byte newTab = (byte) tab.getPosition();
        selectedTab = newTab;

        if (binding.bookingListEntriesError.getVisibility() != View.VISIBLE) {
            updateUI(selectedTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Same handling as onTabSelected, so reselecting the current tab redraws it.
        final byte newTab = (byte) tab.getPosition();
        selectedTab = newTab;

        if (binding.bookingListEntriesError.getVisibility() != View.VISIBLE) {
            updateUI(selectedTab);
        }
    }

    /**
     * Clears any error and enters the refreshing state before asking for a reload with true. The
     * pull-to-refresh listener passes false because the refresher already shows its spinner when
     * the user pulls; event-driven refreshes pass true to start it.
     */
    private void refresh(boolean rollSpinner) {
        binding.bookingListEntriesError.setVisibility(View.GONE);
        mRefresh = true;
        mError = false;
        if (rollSpinner) {
            binding.refresher.setRefreshing(true);
        }
        bookingListController.sendGetAppBookingList(true);

        // Hides the list while the refresh is pending.
        updateUI();
    }

    @Subscribe
    public void handleUserEventMessage(final EVENT_UI_USER_EVENT_MESSAGE pEvent) {
        final AppEvent event = pEvent.getEvent();
        // Booking lifecycle changes reload the list with a visible spinner; any other event type
        // only stops a spinner that may be running.
        switch (event.getEventType()) {
            case BookingCompleted:
            case BookingDispatched:
            case VehicleArrived:
            case BookingCancelled:
                refresh(true);
                break;
            default:
                binding.refresher.setRefreshing(false);
                break;
        }
    }

    private void updateUI() {
        // -1 tells updateUI to read the tab layout's current selection.
        updateUI((byte) -1);
    }

    private void updateUI(byte tab) {
        // Skips the UI update unless the fragment is resumed.
        if (isResumed() == true) {
            if (tab == -1) {
                tab = (byte) binding.tabManager.getSelectedTabPosition();
            }

            // Tab 1 switches the adapter to completed bookings and any other position to upcoming;
            // this runs before the empty check below reads mAdapter.getData().
            mAdapter.setDisplayCompleted(tab == 1 ? true : false);

            // Three exclusive states in priority order: error, loaded, refreshing. For example,
            // tab 1 with no error, no pending refresh and 0 items in the adapter shows only the
            // completed empty view, with the list and the upcoming empty view gone.
            if (mError) {
                binding.bookingListEntriesError.setVisibility(View.VISIBLE);
                binding.bookingListNoEntriesCompleted.setVisibility(View.GONE);
                binding.bookingListNoEntriesUpcoming.setVisibility(View.GONE);
                binding.bookingListRecyclerView.setVisibility(View.GONE);
            } else if (mRefresh == false) {
                binding.bookingListEntriesError.setVisibility(View.GONE);

                if (mAdapter.getData().size() == 0) {
                    switch (tab) {
                        case 0:
                            // Upcoming
                            binding.bookingListNoEntriesUpcoming.setVisibility(View.VISIBLE);
                            binding.bookingListNoEntriesCompleted.setVisibility(View.GONE);
                            break;
                        case 1:
                            // Completed
                            binding.bookingListNoEntriesCompleted.setVisibility(View.VISIBLE);
                            binding.bookingListNoEntriesUpcoming.setVisibility(View.GONE);
                            break;
                    }

                    binding.bookingListRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.bookingListNoEntriesUpcoming.setVisibility(View.GONE);
                    binding.bookingListNoEntriesCompleted.setVisibility(View.GONE);
                    binding.bookingListRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.bookingListEntriesError.setVisibility(View.GONE);
                binding.bookingListRecyclerView.setVisibility(View.GONE);
                // While refreshing, only the current tab's empty view is hidden; the other tab's
                // empty view is left as it was.
                switch (tab) {
                    case 0:
                        // Upcoming
                        binding.bookingListNoEntriesUpcoming.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Completed
                        binding.bookingListNoEntriesCompleted.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public void bookingSelected(BookingContent pEntry) {
        presentationController.showBookingScreen(pEntry);
    }

    @Subscribe
    public void handleBookingListResponse(final EVENT_BOOKING_LIST_FOR_USER_RESPONSE pData) {
        // A successful response clears both flags, so it also replaces an error view shown
        // earlier.
        mRefresh = false;
        mError = false;
        getBookingLists();
        updateUI();
    }

    @Subscribe
    public void handleBookingListResponse(final EVENT_BOOKING_LIST_FOR_USER_ERROR pError) {
        mRefresh = false;
        // The adapter keeps the list it already had; updateUI shows only the error view in its
        // place.
        mError = true;
        binding.refresher.setRefreshing(false);
        updateUI();
    }

    @Subscribe
    public void handleBookingListUpdated(final EVENT_UI_BOOKING_LIST_UPDATED pData) {
        // Unlike the response handlers, this leaves mError as it is, so a current error still
        // takes priority in updateUI.
        mRefresh = false;
        getBookingLists();
        updateUI();
    }

    @Subscribe
    public void handleBookingCancellation(final EVENT_BOOKING_CANCELLATION_RESPONSE pData) {
        refresh(true);
    }

    private void getBookingLists() {
        binding.refresher.setRefreshing(false);
        // The controller's list is copied into a new ArrayList, so the adapter holds its own list
        // rather than the controller's instance.
        mAdapter.setBookingList(new ArrayList<>(bookingListController.getBookingList()));
    }
}
