/*
 * Shows the signed-in user's profile (full name, first and last name, email, phone, passenger
 * rating and a rounded picture), and each field opens its own editing screen when tapped. updateUI
 * pulls every value from profileController and starts the picture load through the Picasso target.
 * Event-bus subscriptions redo parts of that work after rating responses, upload results and inset
 * changes. Tapping the picture launches an image intent whose result is cropped and sent through
 * profileController, with outputImageUri carrying the capture location across the activity round
 * trip. The footer is a bottom sheet whose peek height is measured once after the first layout,
 * and its sliding raises navigation-FAB events.
 */
package com.ralvirex.premiumapp3.ui.fragments.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.UserProfileBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PASSENGER_RATING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROFILE_IMAGE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class UserProfileFragment extends BaseFragment implements View.OnClickListener {
    private static final String FRAGMENT_TAG = UserProfileFragment.class.getSimpleName();

    private static final String OUTPUT_IMAGE_URI = "outputImageUri";
    private static final String PARAM_OUTPUT_FILE = "PARAM_OUTPUT_FILE";
    /**
     * Request code that onActivityResult matches, so results from other requests are ignored.
     */
    private static final int PHOTO_REQUEST = 31;

    public static final int PASSWORD_DELAY_DURATION_MS = 1000;

    private UserProfileBinding binding;

    /**
     * Where a camera capture is written, created in setProfileImage and read back in
     * onActivityResult; it is cleared after every RESULT_OK photo result.
     */
    private Uri outputImageUri;

    private BottomSheetBehavior<MaterialCardView> bottomSheetBehavior;

    /**
     * Builds a new instance on every call and hands it to the presentation controller under the
     * class's simple name as its tag.
     */
    public static void show(PresentationController aPresentationController) {
        UserProfileFragment fragmentInstance = new UserProfileFragment();
        aPresentationController.show(fragmentInstance, FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations() {
        // Set up the Enter animations for this Fragment.
        TransitionSet enterTransition = new TransitionSet();

        Slide slideDown = new Slide(Gravity.TOP);
        slideDown.addTarget(R.id.profile_info);
        slideDown.addTarget(R.id.rating_layout);
        // Enter transitions wait one ANIMATION_DURATION_MS before starting, while the exit ones
        // start at once. Both sets target the same three views, and each set is reused for the
        // matching reenter or return transition.
        slideDown.setStartDelay(ANIMATION_DURATION_MS);
        slideDown.setDuration(ANIMATION_DURATION_MS);
        slideDown.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(slideDown);

        Fade fadeIn = new Fade();
        fadeIn.addTarget(R.id.profile_footer);
        fadeIn.setStartDelay(ANIMATION_DURATION_MS);
        fadeIn.setDuration(ANIMATION_DURATION_MS);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        enterTransition.addTransition(fadeIn);

        // Set up the Exit animations for this Fragment.
        TransitionSet exitTransition = new TransitionSet();

        Slide slideUp = new Slide(Gravity.TOP);
        slideUp.addTarget(R.id.profile_info);
        slideUp.addTarget(R.id.rating_layout);
        slideUp.setDuration(ANIMATION_DURATION_MS);
        slideUp.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(slideUp);

        Fade fadeOut = new Fade();
        fadeOut.addTarget(R.id.profile_footer);
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(fadeOut);

        // Set the Enter and Exit animations.
        setEnterTransition(enterTransition);
        setReenterTransition(enterTransition);
        setExitTransition(exitTransition);
        setReturnTransition(exitTransition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            this.outputImageUri = savedInstanceState.getParcelable(PARAM_OUTPUT_FILE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_profile, container, false);

        // mRootView must point at the inflated binding root before the base implementation runs,
        // because its return value is what this method returns.
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // handleEventInset ignores its argument, so the direct call with null just applies
        // whatever insets the presentation controller already holds.
        super.onViewCreated(view, savedInstanceState);

        // Apply the current insets first
        handleEventInset(null);

        // Handle saved state
        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes, so a pending camera URI survives
            // recreation while the image activity is open.
            outputImageUri = savedInstanceState.getParcelable(OUTPUT_IMAGE_URI);
        }

        binding.firstName.setOnClickListener(this);
        binding.lastName.setOnClickListener(this);
        binding.email.setOnClickListener(this);
        binding.phone.setOnClickListener(this);
        binding.password.setOnClickListener(this);
        binding.deleteProfile.setOnClickListener(this);
        // Both the placeholder and the real image start the picker, so the user can set a picture
        // whether or not one is loaded.
        binding.profileInfoImageBlank.setOnClickListener(view1 -> setProfileImage());
        binding.profileInfoImage.setOnClickListener(view1 -> setProfileImage());

        bottomSheetBehavior = BottomSheetBehavior.from(binding.profileFooter);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        // setFitToContents(true) leaves the sheet with only the collapsed and expanded states,
        // with no half-expanded stop.
        bottomSheetBehavior.setFitToContents(true);

        updateUI();

        binding.getRoot().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener on its first call makes the measurement run once,
                        // after the views have real sizes.
                        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        float footerMarginTop = 15;
                        int profileHeaderHeight = binding.profileHeader.getMeasuredHeight();
                        // Peek height is the space below the header minus a 15dp gap. For example,
                        // a 2000 px root, a 600 px header and 15dp converting to 45 px give 2000 −
                        // 600 − 45 = 1355 px.
                        int peekHeight = (int) (binding.getRoot().getMeasuredHeight() - profileHeaderHeight - Utility.getDPToPixels((int) footerMarginTop));
                        bottomSheetBehavior.setPeekHeight(peekHeight);
                        int profileFooterHeight = binding.profileFooter.getMeasuredHeight();

                        // A footer shorter than the peek height is stretched to it, so the
                        // collapsed sheet still reaches the bottom of the screen.
                        if (profileFooterHeight < peekHeight) {
                            ViewGroup.LayoutParams layoutParams = binding.profileFooter.getLayoutParams();
                            layoutParams.height = peekHeight;
                            binding.profileFooter.setLayoutParams(layoutParams);
                            binding.profileFooter.requestLayout();
                        }
                    }
                });

        // Update action bar title
        new EVENT_SET_ACTION_BAR_TITLE(false);

        // Hide Map
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Refreshes all text fields from profileController and starts the picture load, so it is safe
     * to call again whenever the profile data changes.
     */
    private void updateUI() {
        handleUserProfileImage();

        String fullName = profileController.getFullName();
        binding.profileFullName.setText(fullName);

        String firstName = profileController.getFirstName();
        binding.firstName.setText(firstName);

        String lastName = profileController.getLastName();
        binding.lastName.setText(lastName);

        String userName = profileController.getUserName();
        binding.email.setText(userName);

        String telephone = profileController.getTelephone();
        binding.phone.setText(telephone);

        float passengerRating = profileController.getPassengerRating();
        // Always two decimals in the device locale: a rating of 4.5 shows as "4.50", or "4,50"
        // where the comma is the decimal separator.
        binding.rateProfile.setText(String.format(Locale.getDefault(), "%.2f", passengerRating));
        binding.ratingBarProfile.setRating(passengerRating);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null too when no capture is pending, so a restored fragment never keeps a stale
        // URI.
        outState.putParcelable(OUTPUT_IMAGE_URI, this.outputImageUri);
    }

    private void handleUserProfileImage() {
        // Logged-out users get the placeholder and no load is attempted. Otherwise the result
        // arrives later through imageLoadInterface.
        if (profileController.isLoggedIn()) {
            profileController.loadPassengerImageData(imageLoadInterface);
        } else {
            binding.profileInfoImageBlank.setVisibility(View.VISIBLE);
            binding.profileInfoImageContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void setProfileImage() {
        // A fresh URI is created on each tap, so a capture never reuses an earlier file.
        this.outputImageUri = Utility.imageURI(getContext());
        Intent imageIntent = Utility.getImageIntent(getContext(), this.outputImageUri);
        startActivityForResult(imageIntent, PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // This flag later decides whether the file behind outputImageUri is deleted from the
            // app's files directory during error cleanup.
            final boolean isCamera = Utility.isCamera(data);
            Bitmap bitmapFromIntent = Utility.getBitmapFromIntent(getContext(), outputImageUri, data, isCamera);

            Bitmap resizedBitmap = null;
            if (bitmapFromIntent != null) {
                try {
                    // extractThumbnail scales and centre-crops to exactly the configured width and
                    // height, so the uploaded image always has those dimensions whatever the
                    // source aspect ratio.
                    resizedBitmap = ThumbnailUtils.extractThumbnail(bitmapFromIntent, settingsController.getUserProfileImageWidth(), settingsController.getUserProfileImageHeight());
                    profileController.sendPassengerImageData(resizedBitmap);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    try {
                        // extractThumbnail may hand back its input unchanged. The source is only
                        // recycled when it differs from the thumbnail, so the same bitmap is not
                        // recycled twice.
                        if (bitmapFromIntent != resizedBitmap) {
                            bitmapFromIntent.recycle();
                            if (isCamera && outputImageUri != null) {
                                // Resolves the capture file by its last path segment inside
                                // getFilesDir(), so this deletion only matches files kept there.
                                new File(getContext().getFilesDir(), outputImageUri.getLastPathSegment()).delete();
                            }
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                    try {
                        if (resizedBitmap != null) {
                            resizedBitmap.recycle();
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                    showImageError();
                }
            } else {
                showImageError();
            }

            // Runs on both success and failure, so a later result cannot pick up this capture's
            // URI.
            outputImageUri = null;
        }
    }

    /**
     * Kept as a field because Picasso holds Target instances only weakly. A local anonymous Target
     * could be collected before the bitmap arrives.
     */
    private final Target imageLoadInterface = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The load finishes asynchronously, so the callback checks that binding is still set
            // before touching views.
            if (binding != null) {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundedDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.small_corner_radius));
                binding.profileInfoImage.setImageDrawable(roundedDrawable);

                binding.profileInfoImageBlank.setVisibility(View.INVISIBLE);
                binding.profileInfoImageContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {
            if (binding != null) {
                binding.profileInfoImageBlank.setVisibility(View.VISIBLE);
                binding.profileInfoImageContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }
    };

    /**
     * Shows a bitmap delivered directly on the event bus with the same rounded-corner styling as a
     * Picasso load. Unlike the target callbacks, it does not check whether binding is null.
     */
    @Subscribe
    public void handleProfileImage(final EVENT_PROFILE_IMAGE aEvent) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), aEvent.getBitmap());
        roundedDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.small_corner_radius));
        binding.profileInfoImage.setImageDrawable(roundedDrawable);

        binding.profileInfoImageBlank.setVisibility(View.INVISIBLE);
        binding.profileInfoImageContainer.setVisibility(View.VISIBLE);
    }

    private void showImageError() {
        presentationController.showFallDownToast(R.string.error_profile_image, R.string.error_check_and_try_again);
    }

    /**
     * A successful upload triggers a reload through handleUserProfileImage rather than showing the
     * local bitmap, so the picture reflects what profileController serves.
     */
    @Subscribe
    public void handleSendPassengerImageDataResponse(EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE event) {
        handleUserProfileImage();
    }

    /**
     * On upload failure the placeholder comes back and the same error toast used for local image
     * errors is shown.
     */
    @Subscribe
    public void handleSendPassengerImageDataError(EVENT_UPLOAD_PASSENGER_IMAGE_ERROR event) {
        binding.profileInfoImageBlank.setVisibility(View.VISIBLE);
        binding.profileInfoImageContainer.setVisibility(View.INVISIBLE);
        showImageError();
    }

    /**
     * A new rating response repaints every field, not just the rating views.
     */
    @Subscribe
    public void handlePassengerRating(EVENT_PASSENGER_RATING_RESPONSE aEvent) {
        updateUI();
    }

    @Subscribe
    public void handleEventInset(final EVENT_INSETS aEvent) {
        // Only the top system-window inset is applied, as padding on the header; with no insets
        // known yet, the header padding stays as it is.
        if (presentationController.getInsets() != null) {
            binding.profileHeader.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Any state change, including a settle back to collapsed, asks for the navigation FAB
            // to be shown.
            new EVENT_SHOW_NAVIGATION_FAB(true);
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // While dragging, the FAB is hidden once the sheet's top edge rises above the
            // full-name text, and shown again when it drops back below.
            if (bottomSheet.getY() < binding.profileFullName.getY()) {
                new EVENT_SHOW_NAVIGATION_FAB(false);
            } else {
                new EVENT_SHOW_NAVIGATION_FAB(true);
            }
        }
    };

    @Override
    public void onClick(View aView) {
        // Views not listed in the switch are ignored. Only the six views registered in
        // onViewCreated use this listener.
        switch (aView.getId()) {
            case R.id.firstName:
                presentationController.showChangeFirstNameFragment();
                break;
            case R.id.lastName:
                presentationController.showChangeLastNameFragment();
                break;
            case R.id.email:
                presentationController.showChangeEmailFragment();
                break;
            case R.id.phone:
                presentationController.showChangeTelephoneFragment();
                break;
            case R.id.password:
                presentationController.showChangePasswordFragment();
                break;
            case R.id.delete_profile:
                Toast.makeText(getContext(), "TODO", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
