package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CreditsListScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CreditsListRecyclerAdapter;
import com.ralvirex.premiumapp3.ui.datatype.CityEntry;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.ralvirex.premiumapp3.utils.Utility;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreditsListFragment extends BaseFragment implements CreditsListRecyclerAdapter.Listener
{
    public static final String FRAGMENT_TAG = CreditsListFragment.class.getSimpleName();
    private CreditsListScreenBinding binding;

    /**
     * show Credits list fragment
     *
     * @param presentationController The presentation controller.
     */
    public static void show(PresentationController presentationController)
    {
        presentationController.show(new CreditsListFragment(), FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations()
    {
        // Gather the transitions to be animated
        TransitionSet set = new TransitionSet();

        Slide headSlide = new Slide(Gravity.TOP);
        headSlide.setDuration(ANIMATION_DURATION_MS);
        headSlide.addTarget(R.id.credits_title);
        headSlide.setInterpolator(new DecelerateInterpolator());
        set.addTransition(headSlide);

        ScaleAndFade fade = new ScaleAndFade();
        // The list fades in over 700ms, twice as long as its 350ms exit and the header slide.
        fade.setDuration(700);
        fade.addTarget(R.id.credits_recycler_view);
        fade.setInterpolator(new DecelerateInterpolator());
        set.addTransition(fade);

        // Set transitions
        setEnterTransition(set);
        setReenterTransition(set);

        TransitionSet outSet = new TransitionSet();

        Slide headerSlideExit = new Slide(Gravity.TOP);
        headerSlideExit.setDuration(ANIMATION_DURATION_MS);
        headerSlideExit.addTarget(R.id.credits_title);
        headerSlideExit.setInterpolator(new AccelerateInterpolator());
        outSet.addTransition(headerSlideExit);

        ScaleAndFade fadeOut = new ScaleAndFade();
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.addTarget(R.id.credits_recycler_view);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        outSet.addTransition(fadeOut);

        // Set transitions
        setExitTransition(outSet);
        setReturnTransition(outSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.credits_list_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // handle the inset.
        handleEventInset(null);

        // get all the defines so we can have a list of the libraries in the project.
        List<String> defines = new ArrayList<>();
        // Every string resource whose name contains "define_" is passed to Libs by name to build
        // the list of libraries.
        for(Field f : R.string.class.getFields())
        {
            // load the libraries
            if(f.getName().contains("define_"))
                defines.add(f.getName());
        }

        // create the list of libraries
        Libs libs = new Libs(getContext(), defines.toArray(new String[defines.size()]), new HashMap<>());
        List<Library> sortedLibraries = libs.getLibraries();

        // loop through the libraries and remove duplicates, excluded ones and ones with no license.
        List<Library> listLibraries = new LinkedList<>();
        for(Library library : sortedLibraries)
        {
            // check if its empty or excluded or contains a element with the same name
            if(library.getLicense() != null && !Utility.isNullOrEmpty(library.getLicense().getLicenseName()) && !Utility.isNullOrEmpty(library.getAuthor()) && (!"AOSP".equals(library.getAuthor())) && (!"Kotlin Team".equals(library.getAuthor())) && (!"Alex Sample".equals(library.getAuthor())) && (!"Time Zone Map Data".equals(library.getLibraryName())) && !contains(listLibraries, library))
                listLibraries.add(library);
        }

        // add navigooui
        listLibraries.add(new Library(
                "", false, false, getString(R.string.library_navigoui_libraryName), getString(R.string.library_navigoui_author),
                getString(R.string.library_navigoui_authorWebsite), getString(R.string.library_navigoui_libraryDescription), "", "",
                getString(R.string.library_navigoui_libraryWebsite),
                new License(
                        "", getString(R.string.library_navigoui_licenseVersion), getString(R.string.library_navigoui_licenseLink),
                        getString(R.string.library_navigoui_licenseContent), getString(R.string.library_navigoui_licenseContent)
                ), false, "", ""
        ));

        // sort the credits
        Collections.sort(listLibraries);

        // setup the recycle view to display the libraries and companies
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.creditsRecyclerView.setLayoutManager(layoutManager);
        List<CityEntry> items = settingsController.getCities();
        items.toArray(new CityEntry[items.size()]);
        binding.creditsRecyclerView.setAdapter(new CreditsListRecyclerAdapter(this, listLibraries));
        binding.creditsRecyclerView.setHasFixedSize(true);

        // hide the map
        new EVENT_SHOW_MAP(false);

        // set the action bar title to the back mode
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    /**
     * check if the library is a duplicate in the list.
     *
     * @param listLibraries The current list of objects
     * @param check         The object to be checked in the list
     * @return true if it already exists, false if not.
     */
    private boolean contains(List<Library> listLibraries, Library check)
    {
        // Matches on exact, case-sensitive library name. The list is scanned in full, so each
        // check costs one pass.
        for(Library library : listLibraries)
            if(library.getLibraryName().equals(check.getLibraryName()))
                return true;
        return false;
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS event)
    {
        // set the padding to the top.
        if(presentationController.getInsets() != null)
            mRootView.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
    }

    @Override
    public void openWebsite(String url)
    {
        presentationController.showCustomTab(url);
    }

    @Override
    public void openLicense(Library library)
    {
        try
        {
            // open the licence alert or link to the license
            if(library.getLicense() != null)
            {
                // A non-empty license description is shown as HTML in a dialog. Otherwise the
                // license website is opened instead.
                if(!Utility.isNullOrEmpty(library.getLicense().getLicenseDescription()))
                {
                    // create the builder for the dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(Html.fromHtml(library.getLicense().getLicenseDescription()));
                    builder.setPositiveButton(R.string.close, (dialog, id) ->
                    {
                        // dismiss the dialog
                        dialog.dismiss();
                    });

                    // create the license alert.
                    builder.create().show();
                }
                else
                {
                    // open the url
                    openWebsite(library.getLicense().getLicenseWebsite());
                }
            }
        }
        catch(Exception ignored)
        {
        }
    }
}
