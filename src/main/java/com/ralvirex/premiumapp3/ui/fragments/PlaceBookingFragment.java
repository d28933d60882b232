/*
 * Drives the booking-in-progress screen from the state held by placeBookingController. Each
 * EVENT_PLACE_BOOKING_STATE, and each onResume, reads the controller's current state in
 * handelState and switches to a step: a looping animation with a status line in the bottom sheet,
 * a 3-D Secure payment page in a WebView, a message dialog, or navigation to the booking result.
 * The show/hide helpers share one fade animator on webLayout and guard on view visibility, so
 * calling them again for the same state does not restart finished animations. currentURL remembers
 * which payment page was posted, so repeated or stale page-load states can be detected and sent
 * back to the controller.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PlaceBookingScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_STATE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also listens for global layout passes so it can act on each new layout while it is visible.
 */
public class PlaceBookingFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * LOOP_MIN_FRAME and LOOP_MAX_FRAME bound the looping segment of startingAnimation used while
     * waiting; pre-book confirmations also stop at LOOP_MAX_FRAME.
     */
    private static final int LOOP_MIN_FRAME = 0;
    private static final int LOOP_MAX_FRAME = 75;
    /**
     * The last frame played when a driver is found for a non-pre-booked ride, so the animation
     * runs past the looping segment.
     */
    private static final int END_FRAME = 260;
    /**
     * The same tag is used by show to add the fragment and by isOnBackStack to find it.
     */
    public static final String FRAGMENT_TAG = PlaceBookingFragment.class.getSimpleName();

    private PlaceBookingScreenBinding binding;

    /**
     * URL last posted to the WebView, compared with the controller's URL to skip reposting and to
     * spot load callbacks for an outdated page. It is null until the first post, so the first
     * comparison never matches.
     */
    private String currentURL;
    /**
     * The only webLayout fade, cancelled before a new one starts so showWebLayout and
     * showLoadingLayout never run at the same time.
     */
    private ObjectAnimator fadeAnimation;
    /**
     * Both found-driver listeners are kept in fields so that a repeated FoundDriver state can
     * remove the old ones before adding new ones.
     */
    private ValueAnimator.AnimatorUpdateListener foundDriverUpdateListener;
    private Animator.AnimatorListener foundDriverRepeatListener;
    /**
     * WebView client for the payment page; its timeout is started each time a new URL is posted.
     */
    private final PlaceBookingController.WebClient mClient = new PlaceBookingController.WebClient();

    public static void show(PresentationController presentationController) {
        presentationController.show(new PlaceBookingFragment(), FRAGMENT_TAG);
    }

    public static boolean isOnBackStack(PresentationController presentationController) {
        return presentationController.findFragmentByTag(FRAGMENT_TAG) != null;
    }

    /**
     * Enter and re-enter slide the bottom sheet up and fade in the loading layout after one
     * ANIMATION_DURATION_MS delay, decelerating. Exit and return use the same targets with no
     * delay, accelerating.
     */
    @Override
    public void setupAnimations() {
        TransitionSet set = new TransitionSet();

        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.bottom_sheet);
        slide.setStartDelay(ANIMATION_DURATION_MS);
        slide.setDuration(ANIMATION_DURATION_MS);
        slide.setInterpolator(new DecelerateInterpolator());
        set.addTransition(slide);

        Fade fade = new Fade();
        fade.addTarget(R.id.loadingLayout);
        fade.setStartDelay(ANIMATION_DURATION_MS);
        fade.setDuration(ANIMATION_DURATION_MS);
        fade.setInterpolator(new DecelerateInterpolator());
        set.addTransition(fade);

        setEnterTransition(set);
        setReenterTransition(set);

        TransitionSet exitTransition = new TransitionSet();

        Slide exitSlide = new Slide(Gravity.BOTTOM);
        exitSlide.addTarget(R.id.bottom_sheet);
        exitSlide.setDuration(ANIMATION_DURATION_MS);
        exitSlide.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(exitSlide);

        Fade exitFade = new Fade();
        exitFade.addTarget(R.id.loadingLayout);
        exitFade.setDuration(ANIMATION_DURATION_MS);
        exitFade.setInterpolator(new AccelerateInterpolator());
        exitTransition.addTransition(exitFade);

        setExitTransition(exitTransition);
        setReturnTransition(exitTransition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is set before the super call, whose return value is the view this method hands
        // back.
        binding = DataBindingUtil.inflate(inflater, R.layout.place_booking_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current top inset right away instead of waiting for the next EVENT_INSETS;
        // the argument is not read, so null is accepted.
        handleEventInset(null);

        binding.wv3DSecurePage.setWebViewClient(mClient);

        WebSettings settings = binding.wv3DSecurePage.getSettings();

        // JavaScript is on for the payment page. Pinch zoom is allowed, but
        // setDisplayZoomControls(false) hides the on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        binding.cancelIcon.setText(RalvirexIcons.Icon.aci_cancel.getFormattedName());
        // The booking id is read when the button is clicked, not when the view is built.
        binding.cancelAction.setOnClickListener(v -> presentationController.showCancelBookingDialog(placeBookingController.getBookingId()));

        // Fade-in and fade-out animations used when loadingText changes what it shows.
        binding.loadingText.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        binding.loadingText.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);

        // Paired with the removal in onDestroyView, so this fragment only gets layout callbacks
        // while its view exists.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Acts only once the binding exists and the fragment is visible, so layout passes during a
        // transition away from the screen are ignored.
        if (binding != null && isVisible()) {
            new EVENT_UI_UPDATE_MAP_PADDING(0, 0, 0, 0);
        }
    }

    /**
     * Back is ignored on purpose so the booking can only be left through the cancel action.
     */
    @Override
    public void onBackKeyPressed() {
        // Nothing to do on backpress for this screen.  Have to go through the cancellation button.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies whatever state the controller reached while the fragment was paused. The
        // handler reads the controller, not its argument, so null is accepted.
        handelState(null);
    }

    @Subscribe
    public void handelState(EVENT_PLACE_BOOKING_STATE event_place_booking_state) {
        // The event's payload is never read; the controller's state is the only input. States with
        // no case leave the screen as it is.
        switch (placeBookingController.getState()) {
            case Searching:
                showSearching();
                break;
            case CantBookAtm:
                showCantBookAtm();
                break;
            case DuplicateBooking:
                showDuplicateBooking();
                break;
            case UpdateTimeWaiting:
                showUpdateTimeWaiting();
                break;
            case TimeoutTransactionStatus:
                showUnsureTransactionStatus();
                break;
            case FailedTransaction:
                showFailedTransactionStatus();
                break;
            case ThreeDSecurePage:
                loadThreeDSecurePage();
                break;
            case PageLoadStarted:
                showPageLoadStarted();
                break;
            case PageLoadFinished:
                showPageLoadFinished();
                break;
            case CheckingTransactionStatus:
                showCheckingTransactionStatus();
                break;
            case HoldTight:
                showHoldTight();
                break;
            case TimeToCancel:
                showTimeToCancel();
                break;
            case FoundDriver:
                showFoundDriver();
                break;
            case BookingStopped:
                // The stopped booking leaves the screen without the cleanup that popBackStack in
                // this class does.
                presentationController.popBackStack();
                break;
        }
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS event_insets) {
        // Insets can be null before the window has reported them; in that case the padding is left
        // unchanged.
        if (presentationController.getInsets() != null) {
            binding.webLayout.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    private void showSearching() {
        String text = getString(R.string.ride_requested);
        Spannable spannableString = new SpannableString(text);
        // The whole status line is bold.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loadingText.setText(spannableString);

        // The step order is: restrict the animation to its loop, fade out the web layout, start
        // the animation, then slide the bottom sheet in.
        setLooping();
        showLoadingLayout();
        showLoading();
        showBottomSheet();
    }

    private void loadThreeDSecurePage() {
        // The page is posted only when the controller's URL differs from the last one posted, so
        // repeated ThreeDSecurePage states keep the page already loading.
        if (!placeBookingController.getThreeDSecureURL().equals(currentURL)) {
            currentURL = placeBookingController.getThreeDSecureURL();
            // postUrl sends a POST with the controller's body bytes to the payment URL.
            binding.wv3DSecurePage.postUrl(currentURL, placeBookingController.getThreeDSecurePostData());

            // Starts the timeout for the page load.
            mClient.startTimeout();
        }

        // Runs for both a new and an unchanged URL, so the loading text covers the WebView until
        // PageLoadFinished arrives.
        showLoadingPage();
    }

    private void showFoundDriver() {
        // Captured as final so the update listener below sees the value from when this state was
        // entered.
        final boolean isPreBook = placeBookingController.isBookingPreBook();

        // Pre-bookings stop at the loop end, and other bookings play on to END_FRAME. This only
        // moves the upper bound and keeps the lower bound that setLooping set.
        binding.startingAnimation.setMaxFrame(isPreBook ? LOOP_MAX_FRAME : END_FRAME);
        // Without this, each repeated FoundDriver state would add another listener, and the text
        // change would run once for each listener.
        if (foundDriverUpdateListener != null) {
            binding.startingAnimation.removeUpdateListener(foundDriverUpdateListener);
        }
        // For a pre-booking this listener does nothing; the confirmed text is set right away below
        // instead.
        foundDriverUpdateListener = (animation) -> {
            if (!isPreBook) {
                // Past 29% of the run the text switches to the found-driver message. This listener
                // removes itself on the first frame after that point, so the text is set once.
                if (animation.getAnimatedFraction() > .29f) {
                    binding.startingAnimation.removeUpdateListener(foundDriverUpdateListener);
                    String text = getString(R.string.we_found_your_driver);
                    Spannable spannableString = new SpannableString(text);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.loadingText.setText(spannableString);

                    hideCancelBtn();
                    hideProgressBar();
                }
            }
        };
        binding.startingAnimation.addAnimatorUpdateListener(foundDriverUpdateListener);

        // Pre-bookings get the confirmed message and lose the cancel button and progress bar at
        // once, without waiting for the animation.
        if (isPreBook) {
            String text = getString(R.string.confirmed_booking);
            Spannable spannableString = new SpannableString(text);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.loadingText.setText(spannableString);

            hideCancelBtn();
            hideProgressBar();
        }

        // The old repeat listener is dropped and the field is cleared, so a stale listener never
        // calls showBooking.
        if (foundDriverRepeatListener != null) {
            binding.startingAnimation.removeAnimatorListener(foundDriverRepeatListener);
            foundDriverRepeatListener = null;
        }
        // With system animations on, leaving waits for the first repeat of startingAnimation,
        // which is when one pass through the frame range ends. With them off, it leaves at once.
        // In both cases nothing happens unless the fragment is resumed, and a later onResume runs
        // handelState again and reaches this point again while the state is still FoundDriver.
        if (Utility.areSystemAnimationsEnabled()) {
            foundDriverRepeatListener = new AnimatorListener() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (isResumed()) {
                        // The animation is cancelled before navigating so it does not keep
                        // repeating during the transition.
                        binding.startingAnimation.cancelAnimation();
                        showBooking();
                    }
                }
            };
            binding.startingAnimation.addAnimatorListener(foundDriverRepeatListener);
        } else {
            if (isResumed()) {
                showBooking();
            }
        }
        // showLoading sets an infinite repeat count and plays the animation, which is what makes
        // the repeat callback above fire.
        showLoadingLayout();
        showLoading();
        showBottomSheet();
    }

    /**
     * Runs only while the controller is placing a booking, so a second repeat callback or resume
     * after the first one has cleared the controllers finds nothing to do.
     */
    public void showBooking() {
        if (placeBookingController.isPlacingBooking()) {
            // The id and pre-book flag are read before the controllers are cleared, then handed to
            // the result screen.
            final int bookingId = placeBookingController.getBookingId();
            final boolean isPrebook = placeBookingController.isBookingPreBook();

            placeBookingController.clear();
            bookingController.clear();

            // The new empty booking starts from the cached GPS pickup when there is one.
            if (addressController.getCachedGPSPickup() != null) {
                bookingController.setPickup(addressController.getCachedGPSPickup());
            }

            // Pops to home first, so the result screen is shown on top of home and not on top of
            // this screen.
            presentationController.popToHomeFragment();
            presentationController.showPlaceBookingResult(bookingId, isPrebook);
        }
    }

    private void showPageLoadFinished() {
        // A finish for a URL other than the one posted means the controller's page has changed, so
        // the controller is asked to reload rather than the wrong page being shown.
        if (!placeBookingController.getThreeDSecureURL().equals(currentURL)) {
            placeBookingController.reloadThreeDSecurePage();
        } else {
            // Reverses the INVISIBLE set in showLoadingPage, then fades the web layout in and
            // slides the sheet away.
            binding.wv3DSecurePage.setVisibility(View.VISIBLE);

            showWebLayout();
            hideBottomSheet();
        }
    }

    private void showPageLoadStarted() {
        // Same outdated-URL check as showPageLoadFinished; otherwise the loading text stays up.
        if (!placeBookingController.getThreeDSecureURL().equals(currentURL)) {
            placeBookingController.reloadThreeDSecurePage();
        } else {
            showLoadingPage();
        }
    }

    private void showLoadingPage() {
        String text = getString(R.string.loading_ellipsis);
        Spannable spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loadingText.setText(spannableString);

        // The WebView is kept INVISIBLE, not GONE, while its page loads, so a half-drawn page is
        // never shown.
        binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
        showLoadingLayout();
        showBottomSheet();
    }

    private void showCheckingTransactionStatus() {
        String text = getString(R.string.hold_on_checking_bank);
        Spannable spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loadingText.setText(spannableString);

        // Same step order as showSearching, with the bank-check message.
        setLooping();
        showLoadingLayout();
        showLoading();
        showBottomSheet();
    }

    private void showTimeToCancel() {
        String text = getString(R.string.sorry_about_this);
        Spannable spannableString = new SpannableString(text);
        // The resource must contain a newline, because bold starts at it; for "Sorry\nStill
        // looking" the span covers index 5 to the end. If there is no newline, indexOf gives -1,
        // which setSpan does not accept.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf('\n'), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loadingText.setText(spannableString);

        setLooping();
        showLoadingLayout();
        showLoading();
        showBottomSheet();
        // The only state that brings in the cancel button, shown as an addition to the looping
        // view.
        showCancelBtn();
    }

    private void showHoldTight() {
        // The user's first name goes into the formatted resource. Like showTimeToCancel, this
        // needs a newline in the text because bold starts there.
        String text = getString(R.string.hold_on_tight, profileController.getFirstName());
        Spannable spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf('\n'), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loadingText.setText(spannableString);

        setLooping();
        showLoadingLayout();
        showLoading();
        showBottomSheet();
    }

    private void showFailedTransactionStatus() {
        // The payment page is stopped before the dialog so it cannot finish loading and be shown
        // behind it.
        binding.wv3DSecurePage.stopLoading();

        showLoadingLayout();
        hideLoading();
        hideBottomSheet();

        // Both callbacks passed to the dialog end in popBackStack, so every way out of it leaves
        // the screen with cleanup.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.payment_failed_title,
                R.string.payment_failed_message,
                R.string.payment_failed_close,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                button -> popBackStack(),
                this::popBackStack);
    }

    private void showUnsureTransactionStatus() {
        binding.wv3DSecurePage.stopLoading();

        showLoadingLayout();
        hideLoading();
        hideBottomSheet();

        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.booking_unsure_connection_title,
                R.string.booking_unsure_connection_message,
                R.string.booking_unsure_connection_call,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                button -> {
                    // The button places a call with a null argument and then leaves; the other
                    // callback only leaves.
                    presentationController.callBookingVendor(null);
                    popBackStack();
                },
                this::popBackStack);
    }

    private void showCantBookAtm() {
        final String errorMsg = placeBookingController.getError();

        showLoadingLayout();
        hideLoading();
        hideBottomSheet();
        // The controller's error text is used when present; otherwise the generic
        // no-cars-available message is shown.
        String message = (errorMsg == null) ? getString(R.string.nocarsavailable_screen_no_cars_available) : errorMsg;

        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                getString(R.string.booking_screen_error_dialog_title),
                message,
                getString(R.string.booking_screen_dialog_close),
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                button -> popBackStack());
    }

    private void showDuplicateBooking() {
        showLoadingLayout();
        hideLoading();
        hideBottomSheet();

        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                getString(R.string.nocarsavailable_screen_duplicate_title),
                getString(R.string.nocarsavailable_screen_duplicate),
                getString(R.string.nocarsavailable_screen_duplicate_yes),
                getString(R.string.nocarsavailable_screen_duplicate_no),
                CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                button -> {
                    // Accepting turns off duplicate detection before placing the booking again, so
                    // the same check does not stop the retry. Declining opens the booking list.
                    placeBookingController.setDetectDuplicateBookings(false);
                    placeBookingController.doPlaceBooking();
                },
                presentationController::showBookingListScreen);
    }

    private void showUpdateTimeWaiting() {
        showLoadingLayout();
        hideLoading();
        hideBottomSheet();

        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                getString(R.string.nocarsavailable_screen_we_are_sorry),
                getETAInMinutesMessage(),
                getString(R.string.nocarsavailable_screen_yes),
                getString(R.string.nocarsavailable_screen_no),
                CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                button -> {
                    // Accepting forces an ASAP booking and places it again; declining leaves with
                    // cleanup.
                    placeBookingController.setForceASAP(true);
                    placeBookingController.doPlaceBooking();
                },
                this::popBackStack);
    }

    private void hideProgressBar() {
        // Three separate animators shrink and fade the progress bar together; its visibility is
        // not changed.
        ObjectAnimator.ofFloat(binding.progress, View.SCALE_Y, 1, 0).start();
        ObjectAnimator.ofFloat(binding.progress, View.SCALE_X, 1, 0).start();
        ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1, 0).start();
    }

    private void setLooping() {
        // Limits the animation to the 0 to 75 loop; showFoundDriver widens the upper bound later
        // for non-pre-bookings.
        binding.startingAnimation.setMinAndMaxFrame(LOOP_MIN_FRAME, LOOP_MAX_FRAME);
    }

    private void showCancelBtn() {
        // The visibility guard stops a repeated state from fading an already visible button in
        // again from 0.
        if (binding.cancelBtn.getVisibility() != View.VISIBLE) {
            Animator cancelBtnIn = ObjectAnimator.ofFloat(binding.cancelBtn, View.ALPHA, 0, 1);
            cancelBtnIn.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    // Made visible when the fade starts, so the button is seen as it fades in from
                    // alpha 0.
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                }
            });
            cancelBtnIn.start();
        }
    }

    private void hideCancelBtn() {
        if (binding.cancelBtn.getVisibility() == View.VISIBLE) {
            Animator cancelBtnOut = ObjectAnimator.ofFloat(binding.cancelBtn, View.ALPHA, 1, 0);
            cancelBtnOut.addListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // Hidden only after the fade ends, so the fade-out stays visible.
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            });
            cancelBtnOut.start();
        }
    }

    private void showLoading() {
        // The repeat count and play call run on every call, even when the animation is already
        // showing.
        binding.startingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.startingAnimation.playAnimation();

        if (binding.startingAnimation.getVisibility() != View.VISIBLE) {
            // With one value, the fade runs from the current alpha to 1, which picks up where a
            // hideLoading fade left off.
            Animator loadingIn = ObjectAnimator.ofFloat(binding.startingAnimation, View.ALPHA, 1);
            loadingIn.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    binding.startingAnimation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    binding.startingAnimation.setVisibility(View.VISIBLE);
                }
            });
            loadingIn.start();
        }
    }

    private void hideLoading() {
        // A repeat count of 0 lets the current pass finish without looping again, while the view
        // fades out and becomes GONE.
        binding.startingAnimation.setRepeatCount(0);

        if (binding.startingAnimation.getVisibility() == View.VISIBLE) {
            Animator loadingOut = ObjectAnimator.ofFloat(binding.startingAnimation, View.ALPHA, 0);
            loadingOut.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    binding.startingAnimation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    binding.startingAnimation.setVisibility(View.GONE);
                }
            });
            loadingOut.start();
        }
    }

    private void showBottomSheet() {
        if (binding.bottomSheet.getVisibility() != View.VISIBLE) {
            // Slides back to its resting translation of 0 and is made visible as the slide starts.
            Animator bottomSheet = ObjectAnimator.ofFloat(binding.bottomSheet, View.TRANSLATION_Y, 0);
            bottomSheet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    binding.bottomSheet.setVisibility(View.VISIBLE);
                }
            });
            bottomSheet.start();
        }
    }

    private void hideBottomSheet() {
        if (binding.bottomSheet.getVisibility() == View.VISIBLE) {
            // Slides down by its own height, then becomes INVISIBLE so it still keeps its measured
            // size.
            Animator bottomSheet = ObjectAnimator.ofFloat(binding.bottomSheet, View.TRANSLATION_Y, binding.bottomSheet.getHeight());
            bottomSheet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    binding.bottomSheet.setVisibility(View.INVISIBLE);
                }
            });
            bottomSheet.start();
        }
    }

    private void showWebLayout() {
        // Cancelling fires the old animator's end callback, so showLoadingLayout's callback may
        // set webLayout to GONE. The new animator's start callback then makes it visible again.
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        fadeAnimation = ObjectAnimator.ofFloat(binding.webLayout, View.ALPHA, 1);
        fadeAnimation.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                binding.webLayout.setVisibility(View.VISIBLE);
                binding.loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The loading layout stays visible under the fading web layout and is removed only
                // when the fade ends.
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
        fadeAnimation.start();
    }

    private void showLoadingLayout() {
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        // Fades webLayout to 0 and then sets it GONE, leaving the loading layout uncovered.
        fadeAnimation = ObjectAnimator.ofFloat(binding.webLayout, View.ALPHA, 0);
        fadeAnimation.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.webLayout.setVisibility(View.VISIBLE);
                binding.loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                binding.webLayout.setVisibility(View.GONE);
            }
        });
        fadeAnimation.start();
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE event_booking_cancellation_response) {
        // Leaves only when resumed, so a cancellation response that arrives while paused does not
        // change the back stack.
        if (isResumed()) {
            popBackStack();
        }
    }

    // Retrieve ETA, bundle it in a message and return it.
    private String getETAInMinutesMessage() {
        int averageETA = placeBookingController.getAverageETA();
        // Zero and negative ETAs are treated as 1. For example, -3 becomes 1 and gives the
        // one-minute wording, while 5 fills the x-minutes format with 5.
        if (averageETA <= 0) {
            averageETA = 1;
        }
        String message = getString(R.string.nocarsavailable_screen_The_average_waiting);
        // The space separates the lead sentence from the minutes phrase, and the continue text is
        // added with no separator.
        message += " ";

        if (averageETA == 1) {
            message += getString(R.string.nocarsavailable_screen_one_minute);
        } else {
            message += getString(R.string.nocarsavailable_screen_x_minutes, averageETA);
        }
        message += getString(R.string.nocarsavailable_screen_continue);

        return message;
    }

    // Clean up values and pop the fragment off the stack.
    public void popBackStack() {
        // Both controllers are cleared before popping, so a later visit starts with no leftover
        // booking or travel program.
        placeBookingController.clear();
        bookingController.clearTravelProgram();

        presentationController.popBackStack();

        // If the map fragment is not on the stack, show it.
        if (presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) == null) {
            presentationController.showCurrentLocationScreen(false);
        }
    }
}
