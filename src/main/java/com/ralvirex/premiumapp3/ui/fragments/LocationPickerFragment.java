/*
 * Lets the user choose the address for one booking stage (pickup, first or second stop, or
 * otherwise destination) by moving the map under a fixed marker. onViewCreated picks the starting
 * address from saved state or the booking controller and moves the map to it, and onResume asks
 * for an address lookup. Bus events then drive the shared state: handleMapMoving clears mAddress
 * and animates the marker while the map moves, and handleAddressFound stores each new result.
 * handleAddress renders that state every time, enabling confirm only for a real address while the
 * map is still. Confirming, by button or by the keyboard's Done, applies any text edit, announces
 * the address and leaves the screen.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieDrawable;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LocationPickerScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_CONFIRMED;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_FOUND;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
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

public class LocationPickerFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, TextView.OnEditorActionListener
{
    /**
     * Tag under which the fragment is shown and can be looked up.
     */
    public static final String FRAGMENT_TAG = LocationPickerFragment.class.getSimpleName();

    /**
     * Bundle key for the booking stage passed by show and read back in onViewCreated.
     */
    private static final String PARAM_STAGE = "PARAM_STAGE";
    /**
     * Bundle key under which mAddress is saved in onSaveInstanceState.
     */
    private static final String ADDRESS = "ADDRESS";

    private LocationPickerScreenBinding binding;

    /**
     * Which booking slot this picker fills; it also filters EVENT_ADDRESS_FOUND and chooses the
     * texts.
     */
    private BookingContent.StageType stage;
    /**
     * Current address under the marker; null while the map moves or a lookup is pending, and
     * LocationController.FAILED_ADDRESS (compared by reference) when the lookup failed.
     */
    private AppAddress mAddress;
    /**
     * True between an EVENT_MAP_MOVE that starts movement and the one that stops it.
     */
    private boolean isMapMoving;
    /**
     * Start position set in onViewCreated; onResume uses it for one lookup if there is no address
     * yet, then clears it.
     */
    private LatLng mLocation;

    /**
     * Stage is the only argument, so the fragment gets its starting address from the booking
     * controller rather than from the caller.
     */
    public static void show(PresentationController presentationController, BookingContent.StageType stage)
    {
        Bundle params = new Bundle();
        params.putSerializable(PARAM_STAGE, stage);

        presentationController.show(new LocationPickerFragment(), FRAGMENT_TAG, params);
    }

    /**
     * Enter and reenter share one set, as do exit and return. Entering views wait
     * ANIMATION_DURATION_MS before moving, but leaving views start at once: the top card slides
     * up, the confirm button slides down and the pickup marker fades.
     */
    @Override
    public void setupAnimations()
    {
        TransitionSet enterAnimation = new TransitionSet();
        TransitionSet exitAnimation = new TransitionSet();
        Slide slideProperties;

        slideProperties = new Slide(Gravity.TOP);
        slideProperties.addTarget(R.id.pick_address_card);
        slideProperties.addTarget(R.id.background_layout);
        slideProperties.setStartDelay(ANIMATION_DURATION_MS);
        slideProperties.setDuration(ANIMATION_DURATION_MS);
        slideProperties.setInterpolator(new DecelerateInterpolator());
        enterAnimation.addTransition(slideProperties);

        slideProperties = new Slide(Gravity.BOTTOM);
        slideProperties.addTarget(R.id.location_picker_confirm);
        slideProperties.setStartDelay(ANIMATION_DURATION_MS);
        slideProperties.setDuration(ANIMATION_DURATION_MS);
        slideProperties.setInterpolator(new DecelerateInterpolator());
        enterAnimation.addTransition(slideProperties);

        Fade fadeProperties = new Fade();
        fadeProperties.addTarget(R.id.pickup_location);
        fadeProperties.setStartDelay(ANIMATION_DURATION_MS);
        fadeProperties.setDuration(ANIMATION_DURATION_MS);
        fadeProperties.setInterpolator(new AccelerateInterpolator(2));
        enterAnimation.addTransition(fadeProperties);
        
        slideProperties = new Slide(Gravity.TOP);
        slideProperties.addTarget(R.id.pick_address_card);
        slideProperties.addTarget(R.id.background_layout);
        slideProperties.setDuration(ANIMATION_DURATION_MS);
        slideProperties.setInterpolator(new AccelerateInterpolator());
        exitAnimation.addTransition(slideProperties);

        fadeProperties = new Fade();
        fadeProperties.addTarget(R.id.pickup_location);
        fadeProperties.setDuration(ANIMATION_DURATION_MS);
        fadeProperties.setInterpolator(new AccelerateInterpolator());
        exitAnimation.addTransition(fadeProperties);
        
        slideProperties = new Slide(Gravity.BOTTOM);
        slideProperties.addTarget(R.id.location_picker_confirm);
        slideProperties.setDuration(ANIMATION_DURATION_MS);
        slideProperties.setInterpolator(new AccelerateInterpolator());
        exitAnimation.addTransition(slideProperties);
        
        setEnterTransition(enterAnimation);
        setReenterTransition(enterAnimation);

        setExitTransition(exitAnimation);
        setReturnTransition(exitAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.location_picker_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sizes the header background to the status bar inset plus 61dp and pads the screen below the
     * inset. Only the controller's insets are read, never the event, so onViewCreated can call it
     * with null.
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS event)
    {
        if (presentationController.getInsets() != null)
        {
            ViewGroup.LayoutParams params = binding.backgroundView.getLayoutParams();
            params.height = (int) (presentationController.getInsets().getSystemWindowInsetTop() + Utility.getDPToPixels(61));
            binding.backgroundView.setLayoutParams(params);

            binding.locationScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        stage = (BookingContent.StageType) getParameters().getSerializable(PARAM_STAGE);
        // A saved address wins over the booking controller's, so a text edit survives recreation.
        if (savedInstanceState != null)
        {
            mAddress = (AppAddress) savedInstanceState.getSerializable(ADDRESS);
        }
        else
        {
            // Any stage other than PICKUP, VIA_1 or VIA_2 edits the destination.
            switch (stage)
            {
                case PICKUP:
                    mAddress = bookingController.getPickup();
                    break;

                case VIA_1:
                    mAddress = bookingController.getVia1();
                    break;

                case VIA_2:
                    mAddress = bookingController.getVia2();
                    break;

                default:
                    mAddress = bookingController.getDestination();
                    break;
            }
        }

        handleEventInset(null);
        binding.myLocationIcon.setOnClickListener(this);

        switch (stage)
        {
            case PICKUP:
                binding.title.setText(R.string.pickup_title);
                binding.locationPickerConfirmTxt.setText(R.string.confim_pickup);
                break;

            case VIA_1:
            case VIA_2:
                binding.title.setText(R.string.via_title);
                binding.locationPickerConfirmTxt.setText(R.string.confirm_stop);
                break;

            default:
                binding.title.setText(R.string.dropoff_title);
                binding.locationPickerConfirmTxt.setText(R.string.confirm_destination);
                break;
        }

        binding.myLocationIcon.setText(RalvirexIcons.Icon.aci_current_location.getFormattedName());

        binding.locationPickerConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.locationPickerConfirm.setSelected(true);
        binding.locationPickerConfirm.setOnClickListener(this);

        binding.editBtn.setText(RalvirexIcons.Icon.aci_pencil.getFormattedName());
        binding.editBtn.setTextSize(20);

        // Without address editing, the edit button is gone and the keyboard's Done action is
        // ignored.
        if (settingsController.isAllowAddressEdit())
        {
            binding.editAddress.setOnEditorActionListener(this);
            binding.editBtn.setVisibility(View.VISIBLE);
            binding.editBtn.setOnClickListener(this);
        }
        else
        {
            binding.editAddress.setOnEditorActionListener(null);
            binding.editBtn.setVisibility(View.GONE);
            binding.editBtn.setOnClickListener(null);
        }

        // Recomputes map padding whenever layout changes; removed again in onDestroyView.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Event objects here are built only for what their constructors do; the references are not
        // kept.
        new EVENT_MAP_CONFIG(MapViewFragment.STATE.SET_ADDRESS);
        addressController.setPickupFromGPS(false);
        locationController.setCentreOnMe(false);

        LatLng latLng;
        // Falls back to the location controller's best position when there is no address or its
        // position fails Utility.isNullIsland.
        if (mAddress != null && !Utility.isNullIsland(mAddress.getLatLng()))
        {
            latLng = mAddress.getLatLng();
        }
        else
        {
            latLng = locationController.getBestLatLng();
        }

        mLocation = latLng;
        new EVENT_MOVE_MAP_POSITION(latLng, false);
        new EVENT_SET_ACTION_BAR_TITLE(false);
        new EVENT_SHOW_MAP(true);
        new EVENT_SHOW_NAVIGATION_FAB(true);
    }

    /**
     * Map padding keeps the map's centre inside the area left between the top card and the confirm
     * button. The marker is moved by half the difference of the paddings, e.g. top 300px and
     * bottom 100px give 150 - 50 = 100px down.
     */
    @Override
    public void onGlobalLayout()
    {
        // Layout can fire after onDestroyView or while hidden, so nothing is done then.
        if (binding != null && isVisible())
        {
            int topPadding = (int) (presentationController.getInsets().getSystemWindowInsetTop() + binding.pickAddressCard.getHeight() + Utility.getDPToPixels(61));
            int bottomPadding = (int) (binding.locationPickerConfirm.getHeight() + Utility.getDPToPixels(10));

            new EVENT_UI_UPDATE_MAP_PADDING(0, topPadding, 0, bottomPadding);

            int centreCurrentLocation = (topPadding / 2) - (bottomPadding / 2);
            binding.currentLocationGraphic.setTranslationY(centreCurrentLocation);
        }
    }

    @Override
    public void onDestroyView()
    {
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        super.onDestroyView();
    }

    /**
     * While the address editor is open, back only closes it; otherwise it leaves the screen.
     */
    @Override
    public void onBackKeyPressed()
    {
        if (isVisible())
        {
            if (binding.editAddress.getVisibility() == View.GONE)
            {
                presentationController.popBackStack();
            }
            else
            {
                stopEditingAddress();
            }
        }
    }

    /**
     * Returns to the read-only address and the pencil icon, and hides the keyboard.
     */
    private void stopEditingAddress()
    {
        binding.txtAddress.setVisibility(View.VISIBLE);
        binding.editAddress.setVisibility(View.GONE);
        binding.editBtn.setText(RalvirexIcons.Icon.aci_pencil.getFormattedName());
        binding.editBtn.setTextSize(20);
        Utility.hideKeyboard(binding.editAddress);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            // Same guard as the confirm button: no confirming while the map moves, before an
            // address arrives, or after a failed lookup.
            if (!isMapMoving && mAddress != null && mAddress != LocationController.FAILED_ADDRESS)
            {
                handleEditedAddress(v);
                confirmAddress();
            }
        }
        // Returning false leaves the editor action unconsumed, so the default handling of Done
        // still runs.
        return false;
    }


    /**
     * Announces the address for this stage and returns to the screen that opened the picker. An
     * AddAddressFragment on the stack takes priority, then an UpdateAddressFragment, each popped
     * together with everything above it. Otherwise the booking screen is shown if a booking
     * exists, else one entry is popped.
     */
    private void confirmAddress()
    {
        new EVENT_ADDRESS_CONFIRMED(mAddress, stage);

        if (presentationController.findFragmentByTag(AddAddressFragment.FRAGMENT_TAG) != null)
        {
            presentationController.popBackStack(AddAddressFragment.FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else if (presentationController.findFragmentByTag(UpdateAddressFragment.FRAGMENT_TAG) != null)
        {
            presentationController.popBackStack(UpdateAddressFragment.FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else if (bookingController.hasBooking())
        {
            presentationController.showBookingScreen();
        }
        else
        {
            presentationController.popBackStack();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Centres on the device and asks for its address; pickup-from-GPS stays off, so the
            // result is treated as a chosen address.
            case R.id.my_location_icon:
                stopEditingAddress();
                addressController.setPickupFromGPS(false);
                locationController.setCentreOnMe(true);
                LatLng currentLocation = locationController.getCurrentLatLng();
                new EVENT_MOVE_MAP_POSITION(currentLocation);
                new EVENT_REQUEST_ADDRESS(currentLocation, false);
                break;

            case R.id.location_picker_confirm:
                if (!isMapMoving && mAddress != null && mAddress != LocationController.FAILED_ADDRESS)
                {
                    if (settingsController.isAllowAddressEdit())
                    {
                        // Edit text is applied only if editing is enabled; otherwise the looked-up
                        // address is confirmed unchanged.
                        handleEditedAddress(binding.editAddress);
                    }

                    confirmAddress();
                }
                break;

            case R.id.edit_btn:
                // Opening the editor switches the pencil icon to a close icon at a smaller size,
                // and a second tap closes the editor.
                if (binding.editAddress.getVisibility() == View.GONE)
                {
                    locationController.setCentreOnMe(false);
                    addressController.setPickupFromGPS(false);

                    if (permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient))
                    {
                        binding.myLocation.show();
                    }
                    binding.txtAddress.setVisibility(View.GONE);
                    binding.editBtn.setText(RalvirexIcons.Icon.aci_close.getFormattedName());
                    binding.editBtn.setTextSize(16);
                    binding.editAddress.setVisibility(View.VISIBLE);

                    String text = binding.editAddress.getText().toString();
                    // With digits in the text, the span from the first to the last digit is
                    // selected so typing replaces it. Without digits, a leading space is added if
                    // none is there.
                    if (Utility.containsDigit(text))
                    {
                        Utility.FirstAndLastResult firstAndLast = Utility.findFirstAndLastDigit(text);
                        binding.editAddress.setSelection(firstAndLast.firstDigitIndex, firstAndLast.lastDigitIndex);
                    }
                    else if (!Utility.containsSpaceAsFirstCharacter(binding.editAddress))
                    {
                        binding.editAddress.setText(Utility.addSpaceAsFirstCharacter(binding.editAddress));
                    }
                    Utility.showKeyboard(binding.editAddress);

                }
                else
                {
                    stopEditingAddress();
                }
                break;
        }
    }

    /**
     * Caller must ensure mAddress is not null. Blank text, or text equal to the looked-up lines
     * after trimming, leaves the address unchanged, so only real edits are stored.
     */
    private void handleEditedAddress(TextView editAddress)
    {
        String text = editAddress.getText().toString().trim();
        if (!text.isEmpty() && !text.equals(mAddress.getAddressLines()))
        {
            mAddress.setEditedAddressLines(text);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putSerializable(ADDRESS, mAddress);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A known address is broadcast as found so handleAddressFound fills the screen. Otherwise
        // the start position is looked up once, then whatever the map shows.
        if (mAddress != null)
        {
            new EVENT_ADDRESS_FOUND(mAddress, stage);
        }
        else if (mLocation != null)
        {
            new EVENT_REQUEST_ADDRESS(mLocation, false);
            mLocation = null;
        }
        else
        {
            new EVENT_REQUEST_ADDRESS(locationController.getMapLatLng(), false);
        }

        // Plays frames 0 to 132 once.
        binding.currentLocationGraphic.setRepeatCount(0);
        binding.currentLocationGraphic.setMinAndMaxFrame(0, 132);
        binding.currentLocationGraphic.playAnimation();

        handleAddress();
    }

    /**
     * Renders mAddress and isMapMoving, and is called after each change. Nothing is drawn unless
     * resumed, and onResume calls it again.
     */
    private void handleAddress()
    {
        if (isResumed())
        {
            if (!locationController.isCentreOnMe() && permissionsController.hasModulePermission(PermissionsController.Modules.LocationClient))
            {
                binding.myLocation.show();
            }
            else
            {
                binding.myLocation.hide();
            }

            // Moving the map closes the editor so a stale edit can't be confirmed for a new
            // position.
            if (isMapMoving)
            {
                stopEditingAddress();
            }

            if (mAddress != null && !isMapMoving)
            {
                if (settingsController.isAllowAddressEdit())
                {
                    binding.editBtn.setVisibility(View.VISIBLE);
                }
                binding.loadingProgressBar.setVisibility(View.GONE);

                // A failed lookup shows the error text in both views. The block below leaves that
                // text in place, because neither of its branches matches FAILED_ADDRESS.
                if (mAddress == LocationController.FAILED_ADDRESS)
                {
                    binding.txtAddress.setText(R.string.error_no_address_found);
                    binding.editAddress.setText(R.string.error_no_address_found);
                }
            }
            else
            {
                if (settingsController.isAllowAddressEdit())
                {
                    binding.editBtn.setVisibility(View.INVISIBLE);
                }
                binding.loadingProgressBar.setVisibility(View.VISIBLE);
            }

            if (mAddress != null && mAddress != LocationController.FAILED_ADDRESS && !isMapMoving)
            {
                binding.txtAddress.setText(mAddress.getAddressLines());
                binding.editAddress.setText(mAddress.getAddressLines());
            }
            else if (mAddress != LocationController.FAILED_ADDRESS)
            {
                binding.txtAddress.setText("");
                binding.editAddress.setText("");
            }

            binding.locationPickerConfirm.setEnabled(!isMapMoving && mAddress != LocationController.FAILED_ADDRESS &&  mAddress != null);
        }
    }

    @Subscribe
    public void handleRequestAddress(EVENT_REQUEST_ADDRESS event)
    {
        // Lookups are made only while resumed; results come back as EVENT_ADDRESS_FOUND for this
        // stage.
        if (isResumed())
        {
            addressController.requestAddress(event.getLatLng(), stage, event.isGPS());
        }
    }

    @Subscribe
    public void handleAddressFound(EVENT_ADDRESS_FOUND event)
    {
        // Results for other stages, and any that arrive while the map moves, are dropped, since
        // they describe an old position.
        if (isResumed() && event.getStageType() == stage && !isMapMoving)
        {
            mAddress = event.getAddress();
            handleAddress();
        }
    }

    @Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE event)
    {
        boolean previouslyMapMoving = isMapMoving;
        isMapMoving = event.isMoving();

        // Movement cancels the pending lookup and clears the address, so handleAddress shows the
        // spinner and disables confirm.
        if (isMapMoving)
        {
            addressController.cancelCurrentAddressByLatLong();

            mAddress = null;

            // Starts the loop only on the first move event. It resumes from the current frame, or
            // from 0 if past 115, up to 115, and after the first pass loops over 25 to 115.
            if (!previouslyMapMoving)
            {
                int currentFrame = binding.currentLocationGraphic.getFrame();
                if (currentFrame > 115)
                {
                    currentFrame = 0;
                }
                binding.currentLocationGraphic.setRepeatCount(LottieDrawable.INFINITE);
                binding.currentLocationGraphic.setMinAndMaxFrame(currentFrame, 115);
                binding.currentLocationGraphic.playAnimation();
                binding.currentLocationGraphic.removeAllAnimatorListeners();
                binding.currentLocationGraphic.addAnimatorListener(new AnimatorListener()
                {
                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {
                        binding.currentLocationGraphic.setMinAndMaxFrame(25, 115);
                    }
                });
            }
        }
        else if (previouslyMapMoving)
        {
            int currentFrame = binding.currentLocationGraphic.getFrame();
            float factor = 1.0f;
            if (currentFrame < 30)
            {
                factor = 0.0f;
            }
            else if (currentFrame < 60)
            {
                factor = (currentFrame - 30) / (float) 30;
            }
            else if (currentFrame < 80)
            {
                factor = 1.0f;
            }
            else
            {
                factor = 1.0f - (currentFrame - 80) / (float) 35;
            }

            // With no repeat, the animation running from the moving phase plays on to frame 132
            // and ends. The end listener then resets the range and frame to 0 for the next start.
            binding.currentLocationGraphic.setRepeatCount(0);
            binding.currentLocationGraphic.setMinAndMaxFrame(25, 132);
            binding.currentLocationGraphic.setFrame(120 + (int) (factor * 9));
            binding.currentLocationGraphic.removeAllAnimatorListeners();
            binding.currentLocationGraphic.addAnimatorListener(new AnimatorListener()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.currentLocationGraphic.setMinFrame(0);
                    binding.currentLocationGraphic.setFrame(0);
                }
            });
        }

        handleAddress();
    }
}
