/*
 * Drives a navigation drawer: a header with the user's name, rounded profile picture, an about
 * link, version text and an optional icon, plus a menu list. It also lets the user take or pick a
 * new profile photo and upload it. updateUI rebuilds the header from profileController and runs on
 * start, after view creation and on each login, register, rating or profile-save event. The photo
 * flow starts an image intent with a URI kept in outputImageUri, turns the result into a thumbnail
 * and hands it to profileController, whose upload events then reload or reset the image.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PASSENGER_RATING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROFILE_IMAGE;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE;
import com.ralvirex.premiumapp3.ui.adapters.DrawerRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class DrawerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code that links the image-picker result in onActivityResult to the intent started by
     * setProfileImage.
     */
    private static final int PHOTO_REQUEST = 30;
    /**
     * Bundle key used to keep outputImageUri across recreation while a photo capture is pending.
     */
    public static final String OUTPUT_IMAGE_URI = "outputImageUri";

    private NavigationDrawerBinding binding;

    private DrawerRecyclerAdapter mAdapter;

    /**
     * Destination URI handed to the image intent; set in setProfileImage, read back when the
     * result arrives, then cleared.
     */
    private Uri outputImageUri;

    /**
     * Held in a final field because Picasso keeps only a weak reference to a Target, so an
     * anonymous Target passed inline could be collected before the load finishes. On success it
     * shows the bitmap with rounded corners and hides the blank placeholder; on failure it shows
     * the placeholder instead; both skip the update while binding is null.
     */
    private final Target imageLoadInterface = new Target() {

        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (binding != null) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundedBitmapDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.small_corner_radius));
                binding.userInfoImage.setImageDrawable(roundedBitmapDrawable);
                binding.userInfoImageBlank.setVisibility(View.INVISIBLE);
                binding.userInfoImageContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBitmapFailed(final Exception e, Drawable errorDrawable) {
            if (binding != null) {
                binding.userInfoImageBlank.setVisibility(View.VISIBLE);
                binding.userInfoImageContainer.setVisibility(View.INVISIBLE);
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignOut:
                // Locks the drawer closed after a 250 ms delay, then starts the device-token
                // unregister step of sign-out. Any id without a case below does nothing.
                presentationController.drawerLockClosedDelayed(250);
                profileController.sendFirebaseFetchDeviceTokenForUnregister();
                break;
            case R.id.btnCallUs:
                presentationController.callTelephoneNumber();
                break;
            case R.id.name_bar:
                presentationController.showUserProfile();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.navigation_drawer, container, false);
        // mRootView is assigned before super.onCreateView runs, so that call already sees the
        // inflated layout root.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupAnimations() {
        //intentionally empty
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds when the base class's onCreate
        // runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the header each time the fragment becomes visible, so profile changes made
        // elsewhere are picked up.
        updateUI();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture URI so a result that arrives after recreation can still find
        // the camera image.
        outState.putParcelable(OUTPUT_IMAGE_URI, outputImageUri);
    }

    /**
     * When logged in, the actual display is left to imageLoadInterface's callbacks; when logged
     * out, the blank placeholder is shown immediately.
     */
    private void handleUserProfileImage() {
        if (profileController.isLoggedIn()) {
            profileController.loadPassengerImageData(imageLoadInterface);
        } else {
            binding.userInfoImageBlank.setVisibility(View.VISIBLE);
            binding.userInfoImageContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void handleLoginResponse(final EVENT_LOGIN_RESPONSE event) {
        updateUI();
    }

    @Subscribe
    public void handleRegisterResponse(final EVENT_REGISTER_RESPONSE event) {
        updateUI();
    }

    @Subscribe
    public void handlePassengerRating(final EVENT_PASSENGER_RATING_RESPONSE event) {
        updateUI();
    }

    /**
     * Every call re-sets the listeners, but setOnClickListener replaces the previous one, so
     * repeated calls do not stack handlers. The logged-out branch only resets the image views and
     * leaves the name, menu and listeners as they were. binding is used without a check, so this
     * must run only after onCreateView.
     */
    private void updateUI() {
        if (profileController.isLoggedIn()) {
            handleUserProfileImage();
            String firstname = profileController.getFirstName();
            String lastname = profileController.getLastName();
            // Builds the display name without stray spaces: first null and last "Smith" gives
            // "Smith"; "Ann" and "Lee" gives "Ann Lee"; "Ann" with an empty last name stays "Ann".
            if (Utility.isNullOrEmpty(firstname)) {
                firstname = "";
            }
            if (!Utility.isNullOrEmpty(lastname)) {
                if (firstname.isEmpty()) {
                    firstname += lastname;
                } else {
                    firstname += " " + lastname;
                }
            }
            binding.userFirstName.setText(firstname);
            binding.btnCallUs.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
            binding.userInfoImageBlank.setOnClickListener(view -> setProfileImage());
            binding.userInfoImage.setOnClickListener(view -> setProfileImage());
            binding.aboutCompanyLayout.setOnClickListener(view -> presentationController.showAboutScreen());
            binding.aboutCompany.setText(getString(R.string.about, getString(R.string.app_name)));
            // The icon is hidden only when settingsController exists, reports the system ready and
            // is not a national app; a null controller or a system that is not ready keeps it
            // visible.
            if (settingsController == null || !settingsController.isSystemReady() || settingsController.isNationalApp()) {
                binding.igoIcon.setVisibility(View.VISIBLE);
            } else {
                binding.igoIcon.setVisibility(View.GONE);
            }
            String prefixText = getString(R.string.version);
            String appVersionText = prefixText + " 33.0.57.685";
            SpannableString spannableString = new SpannableString(appVersionText);
            // Bold the version label prefix
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.appVersion.setText(spannableString);
            // Lets the menu list refresh its items against the now logged-in state.
            mAdapter.updateMenuItems();
            binding.userInfoImageContainer.setOnClickListener(this);
            binding.nameBar.setOnClickListener(this);
            binding.btnSignOut.setOnClickListener(this);
            binding.btnCallUs.setOnClickListener(this);
        } else {
            binding.userInfoImageBlank.setVisibility(View.VISIBLE);
            binding.userInfoImageContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void setProfileImage() {
        // A new destination URI is made for each request, so the result handler reads the file
        // tied to this request.
        outputImageUri = Utility.imageURI(getContext());

        startActivityForResult(Utility.getImageIntent(getContext(), outputImageUri), PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isCamera;
        // Cancelled results and other request codes are ignored, and outputImageUri is left as it
        // was.
        if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            isCamera = Utility.isCamera(data);
            // isCamera tells the helper whether to read the image from outputImageUri or from the
            // returned intent; a null bitmap ends in the error toast.
            Bitmap originalImageBitmap = Utility.getBitmapFromIntent(getContext(), outputImageUri, data, isCamera);
            if (originalImageBitmap != null) {
                Bitmap extractedImageBitmap = null;
                try {
                    // Scales and centre-crops to the configured profile size before upload, for
                    // example a 4000x3000 photo to a 200x200 square if those are the settings.
                    extractedImageBitmap = ThumbnailUtils.extractThumbnail(originalImageBitmap, settingsController.getUserProfileImageWidth(), settingsController.getUserProfileImageHeight());

                    profileController.sendPassengerImageData(extractedImageBitmap);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // The identity check stops the same bitmap being recycled twice when the
                    // thumbnail is the original object. On this failure path a camera image is
                    // also deleted from the app files directory, looked up by the URI's last path
                    // segment.
                    if (originalImageBitmap != extractedImageBitmap) {
                        try {
                            originalImageBitmap.recycle();
                            if (isCamera && outputImageUri != null) {
                                new File(getContext().getFilesDir(), outputImageUri.getLastPathSegment()).delete();
                            }
                        } catch (Exception e2) {
                            FirebaseCrashlytics.getInstance().recordException(e2);
                        }
                    }
                    if (extractedImageBitmap != null) {
                        try {
                            extractedImageBitmap.recycle();
                        } catch (Exception e2) {
                            FirebaseCrashlytics.getInstance().recordException(e2);
                        }
                    }
                    showImageError();
                }
            } else {
                showImageError();
            }
            // Cleared after any handled result, successful or not, so a later result cannot reuse
            // a stale URI.
            outputImageUri = null;
        }
    }

    @Subscribe
    public void handleProfileImage(final EVENT_PROFILE_IMAGE event) {
        // Shows a bitmap delivered by event with the same rounded styling as imageLoadInterface's
        // success path.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), event.getBitmap());
        roundedBitmapDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.small_corner_radius));
        binding.userInfoImage.setImageDrawable(roundedBitmapDrawable);
        binding.userInfoImageBlank.setVisibility(View.INVISIBLE);
        binding.userInfoImageContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleSaveProfileResponse(final EVENT_SAVE_PROFILE_RESPONSE event) {
        updateUI();
    }

    private void showImageError() {
        presentationController.showFallDownToast(R.string.error_profile_image, R.string.error_check_and_try_again);
    }

    @Subscribe
    public void handleSendPassengerImageDataResponse(EVENT_UPLOAD_PASSENGER_IMAGE_RESPONSE event) {
        // After an upload succeeds the image is reloaded through profileController rather than
        // reusing the local thumbnail.
        handleUserProfileImage();
    }

    @Subscribe
    public void handleSendPassengerImageDataError(EVENT_UPLOAD_PASSENGER_IMAGE_ERROR event) {
        binding.userInfoImageBlank.setVisibility(View.VISIBLE);
        binding.userInfoImageContainer.setVisibility(View.INVISIBLE);
        showImageError();
    }

    @Subscribe
    public void handleEventInset(@SuppressWarnings("UnusedParameters") EVENT_INSETS ignore) {
        // Pads the header below the status bar; when insets are not yet known, padding is left
        // unchanged.
        if (presentationController.getInsets() != null) {
            binding.userInfo.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies any insets already known instead of waiting for the next EVENT_INSETS; the
        // handler ignores its argument, so null is accepted.
        handleEventInset(null);
        if (savedInstanceState != null) {
            // Restores the URI saved by onSaveInstanceState so a photo result delivered after
            // recreation can still be read.
            outputImageUri = savedInstanceState.getParcelable(OUTPUT_IMAGE_URI);
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.leftDrawer.setLayoutManager(llm);
        binding.leftDrawer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The adapter is made before updateUI runs, because updateUI calls
        // mAdapter.updateMenuItems.
        mAdapter = new DrawerRecyclerAdapter(getContext(), settingsController, presentationController);
        binding.leftDrawer.setAdapter(mAdapter);
        updateUI();
    }
}
