package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ConfirmPickupScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_FOUND;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MOVE_MAP_POSITION;
import com.ralvirex.premiumapp3.events.EVENT_REQUEST_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.LocationController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmPickupFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener
{
    public static final String FRAGMENT_TAG = ConfirmPickupFragment.class.getSimpleName();
    private static final String ADDRESS     = "ADDRESS";

    private AppAddress mAddress;
    private LatLng mLocation;
    private boolean isMapMoving;
    private ConfirmPickupScreenBinding binding;

    /**
     * show confirm pickup fragment
     *
     * @param presentationController The presentation controller.
     */
    public static void show(PresentationController presentationController)
    {
        presentationController.show(new ConfirmPickupFragment(), FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations()
    {
        TransitionSet set = new TransitionSet();
        TransitionSet outSet = new TransitionSet();

        // build the set for the enter transitions
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.pick_address_card);
        slide.addTarget(R.id.my_location);
        // The enter slide and fade wait 350ms and then run for 350ms, a total of 700ms. The exit
        // transitions have no delay.
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slide);

        Fade fade = new Fade();
        fade.addTarget(R.id.pickup_location);
        fade.setStartDelay(ANIMATION_DURATION_MS);
        fade.setDuration(ANIMATION_DURATION_MS);
        fade.setInterpolator(new DecelerateInterpolator());
        set.addTransition(fade);

        // build the set for the exit transitions
        Slide slideOut = new Slide(Gravity.BOTTOM);
        slideOut.addTarget(R.id.pick_address_card);
        slideOut.addTarget(R.id.my_location);
        slideOut.setDuration(ANIMATION_DURATION_MS);
        slideOut.setInterpolator(new AccelerateInterpolator());
        outSet.addTransition(slideOut);

        Fade fadeOut = new Fade();
        fadeOut.addTarget(R.id.pickup_location);
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        outSet.addTransition(fadeOut);

        // Set transitions
        setEnterTransition(set);
        setReenterTransition(set);
        setExitTransition(outSet);
        setReturnTransition(outSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.confirm_pickup_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // If there is a saved address use it.
        mAddress = savedInstanceState != null ? (AppAddress)savedInstanceState.getSerializable(ADDRESS) : bookingController.getPickup();

        // pickup icon
        binding.myLocationIcon.setOnClickListener(this);
        binding.myLocationIcon.setText(RalvirexIcons.Icon.aci_current_location.getFormattedName());

        // Address textView
        binding.addressTextView.setHint(R.string.finding_location);

        // confirm button.
        binding.confirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.confirm.setSelected(true);
        binding.confirm.setOnClickListener(this);

        // Search button.
        binding.searchBtn.setText(RalvirexIcons.Icon.aci_search.getFormattedName());
        binding.searchBtn.setTextSize(20);
        binding.searchBtn.setOnClickListener(this);

        // listen for layout changes and set the map config.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        new EVENT_MAP_CONFIG(MapViewFragment.STATE.SET_ADDRESS);

        // stop following the GPS location so the map can be moved freely.
        addressController.setPickupFromGPS(false);
        locationController.setCentreOnMe(false);

        // move the map to the latlng we have or the last location.
        mLocation = mAddress != null && !Utility.isNullIsland(mAddress.getLatLng()) ? mAddress.getLatLng() : locationController.getBestLatLng();

        // move the map to the pickup location
        new EVENT_MOVE_MAP_POSITION(mLocation, false);

        // fire a event for changing the actionBar title
        new EVENT_SET_ACTION_BAR_TITLE();

        // show the map and the navigation button.
        new EVENT_SHOW_MAP(true);
        new EVENT_SHOW_NAVIGATION_FAB(true);
    }

    @Override
    public void onGlobalLayout()
    {
        // Layout passes can arrive after the view is gone or while the fragment is hidden, so they
        // are skipped then.
        if(binding != null && isVisible())
        {
            // get the top and bottom inset for us to position the map padding.
            int topInset = presentationController.getInsets().getSystemWindowInsetTop();
            // The bottom padding is the card height less 15dp, so the map's usable area overlaps
            // the card by that amount.
            int bottomInset = (int)(binding.pickAddressCard.getHeight() - Utility.getDPToPixels(15));
            new EVENT_UI_UPDATE_MAP_PADDING(0, topInset, 0, bottomInset);

            // move the marker graphic to the center
            int yPos = topInset / 2 - bottomInset / 2;
            binding.currentLocationGraphic.setTranslationY(yPos);
        }
    }

    @Override
    public void onDestroyView()
    {
        // cleanup the view listenter to ensure no leaks.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    /**
     * Confirm the pickup address
     */
    private void confirmAddress()
    {
        // The pickup is marked as not from GPS, matching the setPickupFromGPS(false) call made
        // when the screen opened.
        mAddress.setGPS(false);
        bookingController.setPickup(mAddress);
        new EVENT_ADDRESS_SELECTED();
        presentationController.popBackStack();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.my_location_icon:
                {
                    LatLng latLng = locationController.getCurrentLatLng();
                    new EVENT_MOVE_MAP_POSITION(latLng);
                    new EVENT_REQUEST_ADDRESS(latLng, false);
                    break;
                }
            case R.id.search_btn:
                presentationController.showAddAddressScreen(BookingContent.StageType.PICKUP, mAddress, false);
                break;
            case R.id.confirm:
                // Confirm is accepted only when a real address exists and the map is at rest.
                if(!isMapMoving && mAddress != null && mAddress != LocationController.FAILED_ADDRESS)
                    confirmAddress();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The saved address may be null or the failed sentinel, and it is restored as it is in
        // onViewCreated.
        outState.putSerializable(ADDRESS, mAddress);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // If there is a address either restored or booked use it.
        if(mAddress != null)
        {
            // Republishes the known address so the screen shows it without a new lookup.
            new EVENT_ADDRESS_FOUND(mAddress, BookingContent.StageType.PICKUP);
        }
        else if(mLocation != null)
        {
            // The starting position is looked up only once. Cleared here, later resumes fall
            // through to the map's current centre.
            new EVENT_REQUEST_ADDRESS(mLocation, false);
            mLocation = null;
        }
        else
        {
            new EVENT_REQUEST_ADDRESS(locationController.getMapLatLng(), false);
        }

        // play the intro animation.
        binding.currentLocationGraphic.setRepeatCount(0);
        // Intro run over the full clip, frames 0 to 132, played once per resume.
        binding.currentLocationGraphic.setMinAndMaxFrame(0, 132);
        binding.currentLocationGraphic.playAnimation();

        // handle the address found.
        handleAddress();
    }

    /**
     * handle the address change.
     */
    private void handleAddress()
    {
        // this is if the fragment is redrawn but its not in a active state.
        if(!isResumed())
            return;

        // show the my location button
        if(!locationController.isCentreOnMe() && permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient))
            binding.myLocation.show();
        else
            binding.myLocation.hide();

        // hide teh loading if the address is valid.
        if(mAddress != null && !isMapMoving)
        {
            binding.loadingProgressBar.setVisibility(View.GONE);

            // Address Not found
            if(mAddress == LocationController.FAILED_ADDRESS)
            {
                binding.addressTextView.setText(R.string.error_no_address_found);
                binding.subAddressTextView.setText("");
            }
        }
        else
        {
            binding.loadingProgressBar.setVisibility(View.VISIBLE);
        }

        // display the address and subAddress
        if(mAddress != null && mAddress != LocationController.FAILED_ADDRESS && !isMapMoving)
        {
            binding.addressTextView.setText(mAddress.getAddressFirstLine());
            binding.subAddressTextView.setText(mAddress.getAddressSecondLine());
        }
        else if(mAddress != LocationController.FAILED_ADDRESS)
        {
            binding.addressTextView.setText("");
            binding.subAddressTextView.setText("");
        }

        // enable / disable the view.
        binding.confirm.setEnabled(!isMapMoving && mAddress != LocationController.FAILED_ADDRESS && mAddress != null);
    }

    @Subscribe
    public void handleRequestAddress(EVENT_REQUEST_ADDRESS event)
    {
        // if we are not in a active state not process the event.
        if(!isResumed())
            return;

        // Request the address to be found
        addressController.requestAddress(event.getLatLng(), BookingContent.StageType.PICKUP, event.isGPS());
    }

    @Subscribe
    public void handleAddressFound(EVENT_ADDRESS_FOUND event)
    {
        // if we are not in a active state not process the event.
        if(!isResumed())
            return;

        // if this is not a pickup return
        if(event.getStageType() != BookingContent.StageType.PICKUP || isMapMoving)
            return;

        // save the address and update.
        mAddress = event.getAddress();
        handleAddress();
    }

    @Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE event)
    {
        // get the current moving state
        boolean wasMoving = isMapMoving;

        // update the new state
        isMapMoving = event.isMoving();

        // if the map is moving or they have moved the view.
        if(isMapMoving)
        {
            // cancel the address find that there was a new one being looked up.
            addressController.cancelCurrentAddressByLatLong();

            // clear the current address.
            mAddress = null;

            // start the marker moving animation.
            if(!wasMoving)
            {
                // get the current frame if available.
                int currentFrame = binding.currentLocationGraphic.getFrame();

                // if the the location graphic is up than use the current position if not use 0
                currentFrame = currentFrame <= 115 ? currentFrame : 0;

                // if we have a current position continue the animation.
                binding.currentLocationGraphic.setRepeatCount(ValueAnimator.INFINITE);
                // Loops frames up to 115 for as long as the map keeps moving.
                binding.currentLocationGraphic.setMinAndMaxFrame(currentFrame, 115);
                binding.currentLocationGraphic.playAnimation();

                // setup the loop at the bottom of the animation
                binding.currentLocationGraphic.removeAllAnimatorListeners();
                binding.currentLocationGraphic.addAnimatorListener(new AnimatorListener()
                {
                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {
                        // After the first pass, the loop is narrowed to 25..115, so frames 0 to 24
                        // play only once per drag.
                        binding.currentLocationGraphic.setMinAndMaxFrame(25, 115);
                    }
                });
            }
        }
        else
        {
            // If the map has stopped and it was moving reverse the animation
            if(wasMoving)
            {
                // get the current frame if available and work our the percentage through the animation to know where to start the reverse.
                int currentFrame = binding.currentLocationGraphic.getFrame();
                // Maps the frame reached in the 25..115 loop to 0..1. It rises from frame 25 to 70
                // and falls back from 70 to 115. For example, frame 47 gives 22/45 ≈ 0.49, and
                // frame 92 gives 1 - 22/45 ≈ 0.51.
                float percentage = currentFrame < 70 ? ((float)(currentFrame - 25) / 45) : 1 - ((float)(currentFrame - 70) / 45);

                // reverse the animation to finish.
                binding.currentLocationGraphic.setRepeatCount(0);
                binding.currentLocationGraphic.setMinAndMaxFrame(25, 132);
                // Starts the closing run at frame 115 to 129, scaled by that fraction. For
                // example, 0.49 * 14 = 6.8, which truncates to 6, so playback starts at frame 121.
                // It then plays once up to 132.
                binding.currentLocationGraphic.setFrame((int)(percentage * 14) + 115);

                // setup the listener for the end that will disable the min frame and reset the animation
                binding.currentLocationGraphic.removeAllAnimatorListeners();
                binding.currentLocationGraphic.addAnimatorListener(new AnimatorListener()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Once the closing run ends, the lower bound is dropped and the clip is
                        // parked on frame 0. The next onResume can then play 0..132 in full.
                        binding.currentLocationGraphic.setMinFrame(0);
                        binding.currentLocationGraphic.setFrame(0);
                    }
                });
            }
        }

        // handle the address or moving state
        handleAddress();
    }
}
