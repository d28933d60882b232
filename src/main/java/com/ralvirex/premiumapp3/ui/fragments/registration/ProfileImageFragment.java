/*
 * Lets the user pick or take a profile photo during registration, preview it in a circle, and then
 * either upload it or skip. setProfileImage starts the picker with a fresh output URI.
 * onActivityResult turns the returned image into a thumbnail for upload and a circular bitmap for
 * display, then enables confirm. The output URI survives recreation through the saved state
 * bundle. Confirm and skip both end registration and request a UI state, and upload errors arrive
 * later as EVENT_UPLOAD_PASSENGER_IMAGE_ERROR.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ProfileImageBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_ERROR;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.CircleTransform;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class ProfileImageFragment extends BaseFragment implements View.OnClickListener {

    public static final String OUTPUT_IMAGE_URI = "outputImageUri";
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results with
     * other codes are ignored here.
     */
    private static final int PHOTO_REQUEST = 30;     // Photo request id

    private static final String FRAGMENT_TAG = ProfileImageFragment.class.getSimpleName();

    private ProfileImageBinding binding;

    /**
     * Thumbnail sent on confirm; null until a picture has been processed, and reset to null when
     * processing fails.
     */
    private Bitmap profileImageData;
    /**
     * Set when the picker starts, saved and restored with instance state, and cleared after each
     * RESULT_OK result.
     */
    private Uri outputImageUri; // Uri to resulting image

    public static void show(PresentationController presentationController) {
        presentationController.show(new ProfileImageFragment(), FRAGMENT_TAG);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.profileBackground,
                R.id.profileTitle,
                R.id.profileDescription,
                R.id.profileImageLayout,
                R.id.profileConfirmContainer
        );
    }

    /**
     * Both image buttons open the picker; confirm uploads profileImageData and then falls through
     * to run skip's steps.
     */
    @Override
    public void onClick(final View v) {
        presentationController.hideFallDownToast(true);
        switch (v.getId()) {
            case R.id.profileAddImage:
            case R.id.profileChangeImage:
                setProfileImage();
                break;
            case R.id.profileImageConfirm:
                profileController.sendPassengerImageData(profileImageData);
                // falls through to finish registration
            case R.id.profileSkip:
                serviceController.setIsRegistering(false);
                serviceController.sendUIStateRequest();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_image, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            binding.profileBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        handleEventInset(null);

        binding.profileAddImage.setOnClickListener(this);
        binding.profileChangeImage.setOnClickListener(this);
        binding.profileAddIcon.setText(RalvirexIcons.Icon.aci_plus.getFormattedName());
        binding.profileSkip.setOnClickListener(this);
        binding.profileImageConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.profileImageConfirm.setSelected(true);
        binding.profileImageConfirm.setOnClickListener(this);
        // Starts disabled; only a successfully processed image in onActivityResult enables it.
        binding.profileImageConfirm.setEnabled(false);

        // Restores the URI handed to the image intent, so a result delivered after the fragment is
        // recreated can still use it.
        if (savedInstanceState != null)
            outputImageUri = savedInstanceState.getParcelable(OUTPUT_IMAGE_URI);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(OUTPUT_IMAGE_URI, outputImageUri);
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            // Back does not return to earlier registration steps; it sends the whole task to the
            // background.
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // Kept for the cleanup path, which deletes the stored file only for camera results.
            boolean isCamera = Utility.isCamera(data);

            Context context = getContext();
            Bitmap imageBitmap = Utility.getBitmapFromIntent(context, outputImageUri, data, isCamera);

            if (imageBitmap != null) {
                // Reset first so that, on failure, the catch block recycles a thumbnail only if
                // one was actually built.
                profileImageData = null;
                try {
                    // Convert to Bitmap and set as new profile image
                    profileImageData = ThumbnailUtils.extractThumbnail(imageBitmap, settingsController.getUserProfileImageWidth(), settingsController.getUserProfileImageHeight());

                    // Circularise the image and set the image view
                    CircleTransform circleTransform = new CircleTransform();
                    // The circle is cut from the full image rather than the thumbnail, so the
                    // preview and the uploaded data are separate bitmaps.
                    Bitmap circleMask = circleTransform.transform(imageBitmap);

                    binding.profileTitle.setVisibility(View.GONE);
                    binding.profileDescription.setVisibility(View.GONE);
                    binding.thumbsUp.setVisibility(View.VISIBLE);
                    binding.lookingGood.setVisibility(View.VISIBLE);
                    binding.profileImage.setImageBitmap(circleMask);
                    binding.profileAddImage.setVisibility(View.GONE);
                    binding.profileChangeImage.setVisibility(View.VISIBLE);
                    binding.profileImageConfirm.setEnabled(true);
                } catch (Exception e) {
                    // To ensure that the camera bitmap is
                    // also recycled when we have made a copy
                    FirebaseCrashlytics.getInstance().recordException(e);

                    // The original is recycled here only when it is a different object from the
                    // thumbnail, so a shared bitmap is recycled once, below.
                    if (imageBitmap != profileImageData) {
                        try {
                            imageBitmap.recycle();

                            // delete the camera image file from internal storage
                            if (isCamera && outputImageUri != null) {
                                // The camera file is found by the URI's last path segment inside
                                // the app's files directory.
                                File file = new File(getContext().getFilesDir(), outputImageUri.getLastPathSegment());
                                file.delete();
                            }
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }

                    if (profileImageData != null) {
                        try {
                            profileImageData.recycle();
                            profileImageData = null;
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }

                    showImageError();
                }
            } else {
                showImageError();
            }
            // Cleared after every accepted result, success or failure, so a later result cannot
            // reuse this URI.
            outputImageUri = null;
        }
    }

    /**
     * Each call creates a new output URI and stores it before starting the activity, because
     * onActivityResult reads it back when the result arrives.
     */
    private void setProfileImage() {
        // Generate output image URI
        outputImageUri = Utility.imageURI(getContext());

        // Get intent for changing profile image
        Intent intent = Utility.getImageIntent(getContext(), outputImageUri);

        startActivityForResult(intent, PHOTO_REQUEST);
    }

    private void showImageError() {
        presentationController.showFallDownToast(R.string.error_profile_image, R.string.error_check_and_try_again);
    }

    @Subscribe
    public void handleSendPassengerImageDataError(EVENT_UPLOAD_PASSENGER_IMAGE_ERROR eventUploadPassengerImageError) {
        showImageError();
    }
}
