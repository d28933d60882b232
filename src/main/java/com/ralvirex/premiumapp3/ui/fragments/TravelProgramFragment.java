/*
 * Lists the account's travel programs from bookingController in a RecyclerView and opens the
 * questions screen for the one the user taps. The adapter calls back through
 * travelProgramSelected, which hands the chosen program to presentationController. Top padding
 * follows the system window top inset; it is applied once on view creation and again on each
 * EVENT_INSETS.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TravelProgramScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.TravelProgramsRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;

public class TravelProgramFragment extends BaseFragment implements TravelProgramsRecyclerAdapter.Listener
{
    public static final String FRAGMENT_TAG = TravelProgramFragment.class.getSimpleName();

    public static void show(PresentationController presentationController)
    {
        TravelProgramFragment fragment = new TravelProgramFragment();
        presentationController.show(fragment, FRAGMENT_TAG);
    }

    private TravelProgramScreenBinding binding;

    @Override
    public void setupAnimations()
    {
        // The title, list and white_cover slide down from the top after a delay of one
        // ANIMATION_DURATION_MS, on a decelerating curve.
        TransitionSet inTransition = new TransitionSet();
        {
            final Slide slideIn = new Slide(Gravity.TOP);
            slideIn.addTarget(R.id.txtTravelProgramTitleText);
            slideIn.addTarget(R.id.travelProgramRecyclerView);
            slideIn.addTarget(R.id.white_cover);
            slideIn.setStartDelay(ANIMATION_DURATION_MS);
            slideIn.setDuration(ANIMATION_DURATION_MS);
            slideIn.setInterpolator(new DecelerateInterpolator());
            inTransition.addTransition(slideIn);
        }
        // The exit set targets only the title and list. white_cover is not in it, so this Slide
        // does not move it.
        TransitionSet outTransition = new TransitionSet();
        {
            final Slide slideOut = new Slide(Gravity.TOP);
            slideOut.addTarget(R.id.txtTravelProgramTitleText);
            slideOut.addTarget(R.id.travelProgramRecyclerView);
            slideOut.setDuration(ANIMATION_DURATION_MS);
            slideOut.setInterpolator(new AccelerateInterpolator());
            outTransition.addTransition(slideOut);
        }
        // The same sets serve entry and re-entry, and leaving forward or back.
        setEnterTransition(inTransition);
        setReenterTransition(inTransition);
        setExitTransition(outTransition);
        setReturnTransition(outTransition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.travel_program_screen, container, false);
        mRootView = binding.getRoot();
        // mRootView is set before delegating, and the view returned by super.onCreateView is used.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Passing null applies the current insets immediately; the argument is never read.
        handleEventInset(null);

        // The adapter gets this fragment as its Listener and the travel programs as
        // bookingController holds them at view creation. The programs are read only here.
        TravelProgramsRecyclerAdapter adapter = new TravelProgramsRecyclerAdapter(this, bookingController.getAccountTravelPrograms());
        binding.travelProgramRecyclerView.setAdapter(adapter);
        // A LinearLayoutManager built from just a context lays rows out vertically, one program
        // per row.
        binding.travelProgramRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final EVENT_SET_ACTION_BAR_TITLE requestTitle = new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        final EVENT_SHOW_MAP requestMap = new EVENT_SHOW_MAP(false);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS evtInsets)
    {
        // Skipped until presentationController has insets; only the controller's current value is
        // used, not the event.
        if (presentationController.getInsets() != null)
        {
            binding.travelProgramScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }


    @Override
    public void travelProgramSelected(GetTravelProgramContent selectedProgram)
    {
        // Navigation is handed entirely to presentationController; this screen keeps no record of
        // the selection.
        presentationController.showTravelProgramQuestionsScreen(selectedProgram);
    }
}
