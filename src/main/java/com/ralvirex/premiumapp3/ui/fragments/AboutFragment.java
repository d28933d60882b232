/*
 * Builds an about screen from settingsController values: the app title, an optional address, and
 * contact entries that appear only when their setting is non-empty. It also shows a cities section
 * only for a national app with cities, plus fixed links to credits, terms and the privacy policy.
 * Every tappable entry shares one click handler that switches on the view id and forwards to
 * presentationController. setupAnimations defines mirrored enter and exit sets for the same three
 * views, and handleEventInset pads the root below the top system inset when the view is created
 * and on each EVENT_INSETS.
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
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AboutScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The class's simple name, passed as the tag with each show call.
     */
    private static final String FRAGMENT_TAG = AboutFragment.class.getSimpleName();

    private AboutScreenBinding binding;

    public static void show(PresentationController presentationController)
    {
        presentationController.show(new AboutFragment(), FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations()
    {
        {
            // On entry the top frame slides in from the top, the background scales and fades, and
            // the links slide in from the bottom, all decelerating over ANIMATION_DURATION_MS; the
            // same set is reused when the screen reappears.
            TransitionSet enter = new TransitionSet();

            Slide topTransition = new Slide(Gravity.TOP);
            topTransition.setDuration(ANIMATION_DURATION_MS);
            topTransition.addTarget(R.id.about_top_frame);
            topTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(topTransition);

            ScaleAndFade bgTransition = new ScaleAndFade();
            bgTransition.setDuration(ANIMATION_DURATION_MS);
            bgTransition.addTarget(R.id.about_bg);
            bgTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(bgTransition);

            Slide linksTransition = new Slide(Gravity.BOTTOM);
            linksTransition.setDuration(ANIMATION_DURATION_MS);
            linksTransition.addTarget(R.id.links);
            linksTransition.setInterpolator(new DecelerateInterpolator());
            enter.addTransition(linksTransition);

            setEnterTransition(enter);
            setReenterTransition(enter);
        }

        {
            // Exit mirrors the entry with accelerating interpolators on the same three targets and
            // also serves as the return transition.
            TransitionSet exit = new TransitionSet();

            Slide topTransition = new Slide(Gravity.TOP);
            topTransition.setDuration(ANIMATION_DURATION_MS);
            topTransition.addTarget(R.id.about_top_frame);
            topTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(topTransition);

            ScaleAndFade bgTransition = new ScaleAndFade();
            bgTransition.setDuration(ANIMATION_DURATION_MS);
            bgTransition.addTarget(R.id.about_bg);
            bgTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(bgTransition);

            Slide linksTransition = new Slide(Gravity.BOTTOM);
            linksTransition.setDuration(ANIMATION_DURATION_MS);
            linksTransition.addTarget(R.id.links);
            linksTransition.setInterpolator(new AccelerateInterpolator());
            exit.addTransition(linksTransition);

            setExitTransition(exit);
            setReturnTransition(exit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.about_screen, container, false);
        // mRootView is assigned before the super call, and the super call's result is what this
        // method returns as the fragment's view.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Called with null to apply the insets already known; the handler never reads its
        // argument.
        handleEventInset(null);

        binding.appTitle.setText(settingsController.getAppTitle());

        String address = settingsController.getBusinessAddress();
        // The address text is only replaced when the setting is non-empty; otherwise the layout's
        // own text stays.
        if (address != null && !Utility.StringIsNullOrEmpty(address)) {
            binding.address.setText(address);
        }

        // Each contact row is GONE, taking no space, when its setting is empty; the shared
        // listener is attached either way, and the hidden rows cannot be tapped.
        boolean hasPhone = !Utility.StringIsNullOrEmpty(settingsController.getTaxiServiceTelephoneNumber());
        binding.phone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        binding.phone.setOnClickListener(this);

        boolean hasEmail = !Utility.StringIsNullOrEmpty(settingsController.getEmail());
        binding.email.setVisibility(hasEmail ? View.VISIBLE : View.GONE);
        binding.email.setOnClickListener(this);

        boolean hasWebsite = !Utility.StringIsNullOrEmpty(settingsController.getWebsite());
        binding.website.setVisibility(hasWebsite ? View.VISIBLE : View.GONE);
        binding.website.setOnClickListener(this);

        boolean hasFacebook = !Utility.StringIsNullOrEmpty(settingsController.getFacebook());
        binding.facebook.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);
        binding.facebook.setOnClickListener(this);

        boolean hasTwitter = !Utility.StringIsNullOrEmpty(settingsController.getTwitter());
        binding.twitter.setVisibility(hasTwitter ? View.VISIBLE : View.GONE);
        binding.twitter.setOnClickListener(this);

        // The cities section needs both a national app and at least one city; otherwise it is
        // hidden and its click listener is cleared.
        if (settingsController.isNationalApp() && settingsController.getCities().size() > 0)
        {
            binding.igoContainer.setVisibility(View.VISIBLE);
            binding.viewIgo.setOnClickListener(this);
        } else
        {
            binding.igoContainer.setVisibility(View.GONE);
            binding.viewIgo.setOnClickListener(null);
        }

        binding.viewCredits.setOnClickListener(this);
        binding.viewTos.setOnClickListener(this);
        binding.viewPrivacyPolicy.setOnClickListener(this);

        // Both event objects are constructed and discarded, so any effect they have comes from
        // their constructors.
        new EVENT_SHOW_MAP(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS eventData)
    {
        // Insets can be null before they are known, in which case the padding is left unchanged;
        // when set, only the top is padded and the other sides are zeroed.
        if (presentationController.getInsets() != null) {
            mRootView.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by view id; an id with no case does nothing. Phone calls the configured
        // number without an argument, while the other cases pass the matching settings value on.
        switch (v.getId())
        {
            case R.id.phone:
                presentationController.callTelephoneNumber();
                break;
            case R.id.email:
                presentationController.sendEmail(settingsController.getEmail());
                break;
            case R.id.website:
                presentationController.showCustomTab(settingsController.getWebsite());
                break;
            case R.id.facebook:
                presentationController.openWebPage(settingsController.getFacebookUrl());
                break;
            case R.id.twitter:
                presentationController.openWebPage(settingsController.getTwitter());
                break;
            case R.id.view_igo:
                presentationController.showCitiesList();
                break;
            case R.id.view_credits:
                presentationController.showCredits();
                break;
            case R.id.view_tos:

                presentationController.showCustomTab(settingsController.getTermsURL());
                break;
            case R.id.view_privacy_policy:
                presentationController.showCustomTab(settingsController.getPrivacyURL());
                break;
        }
    }
}
