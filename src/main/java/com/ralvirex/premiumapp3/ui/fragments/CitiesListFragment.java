/*
 * Shows the cities from settingsController in a fixed-size RecyclerView under a title. The top
 * system window inset pads the whole root view; it is applied once in onViewCreated and again by
 * the EVENT_INSETS handler. The title slides and the list scale-fades when the screen enters and
 * leaves.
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
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CitiesListRecyclerAdapter;
import com.ralvirex.premiumapp3.ui.datatype.CityEntry;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CitiesListFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = CitiesListFragment.class.getSimpleName();

    private CitiesListScreenBinding binding;

    public static void show(final PresentationController pController) {
        final CitiesListFragment fragment = new CitiesListFragment();
        pController.show(fragment, FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations() {
        // The title slides in from the top, and the city list scale-fades in over 700 ms rather
        // than ANIMATION_DURATION_MS; exit and return use ANIMATION_DURATION_MS with acceleration.
        TransitionSet in = new TransitionSet();
        Slide slideIn = new Slide(Gravity.TOP);
        slideIn.setDuration(ANIMATION_DURATION_MS);
        slideIn.addTarget(R.id.igo_title);
        slideIn.setInterpolator(new DecelerateInterpolator());
        in.addTransition(slideIn);
        ScaleAndFade fadeIn = new ScaleAndFade();
        fadeIn.setDuration(700);
        fadeIn.addTarget(R.id.cities_recycler_view);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        in.addTransition(fadeIn);
        setEnterTransition(in);
        setReenterTransition(in);

        TransitionSet out = new TransitionSet();
        Slide slideOut = new Slide(Gravity.TOP);
        slideOut.setDuration(ANIMATION_DURATION_MS);
        slideOut.addTarget(R.id.igo_title);
        slideOut.setInterpolator(new AccelerateInterpolator());
        out.addTransition(slideOut);
        ScaleAndFade fadeOut = new ScaleAndFade();
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.addTarget(R.id.cities_recycler_view);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        out.addTransition(fadeOut);
        setExitTransition(out);
        setReturnTransition(out);
    }

    @Override
    public View onCreateView(final LayoutInflater pInflater, final ViewGroup pContainer, final Bundle pSaveInstance) {
        binding = DataBindingUtil.inflate(pInflater, R.layout.cities_list_screen, pContainer, false);
        mRootView = binding.getRoot();

        return super.onCreateView(pInflater, pContainer, pSaveInstance);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View pView, final @Nullable Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);
        // Reads the insets already held by presentationController; the null argument is never read
        // by the handler.
        handleEventInset(null);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.citiesRecyclerView.setLayoutManager(layoutManager);

        final List<CityEntry> citiesEntries = settingsController.getCities();
        // The adapter takes an array, so the list is copied into one of matching size; an empty
        // city list gives a zero-length array and an empty list.
        final CityEntry[] citiesList = new CityEntry[citiesEntries.size()];
        citiesEntries.toArray(citiesList);
        binding.citiesRecyclerView.setAdapter(new CitiesListRecyclerAdapter(citiesList));
        // A fixed size lets the RecyclerView skip measuring itself again when its items change.
        binding.citiesRecyclerView.setHasFixedSize(true);

        new EVENT_SHOW_MAP(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    @Subscribe
    public void handleEventInset(final EVENT_INSETS pInsets) {
        // Pads the root view rather than a header, so the whole screen, title included, sits below
        // the top system window inset; with no insets yet, the padding is left unchanged.
        if (presentationController.getInsets() != null) {
            mRootView.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }
}
