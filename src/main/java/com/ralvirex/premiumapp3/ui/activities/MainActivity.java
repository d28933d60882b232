/*
 * Hosts every screen of the app and switches between them as UI-state responses arrive on the
 * event bus. onCreate restores saved state or starts fresh, and onStart registers for bus events,
 * starts the service and event processing, and asks for the current UI state.
 * handleUIStateResponse swaps fragments through PresentationController for each UI_STATE and uses
 * the Screen field to avoid rebuilding a screen already shown. The mUIState, actionBarTitle and
 * isShowNavFab fields feed setActionBarState, which sets the navigation FAB icon, the drawer lock
 * and the status bar style. A notification intent sets the booking fields and starts a status
 * check, and its reply re-requests the UI state so the MAIN branch can open that booking.
 * Immediate Play in-app updates are checked on create and resumed on resume.
 */
package com.ralvirex.premiumapp3.ui.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.MainActivityBinding;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_CONNECTIVITY_CHECK;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW.Status;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_FOOTER;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.events.MAP_READY_EVENT;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.receivers.NetworkChangeReceiver;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.EventController;
import com.ralvirex.premiumapp3.services.LocationController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.ServiceController;
import com.ralvirex.premiumapp3.services.ServiceController.UI_STATE;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.ui.controls.NoInternetSnackBar;
import com.ralvirex.premiumapp3.ui.interfaces.PresentationInterface;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps per-instance UI state that must survive recreation (screen, dimmer status, action bar
 * title, FAB flag, notification fields); onSaveInstanceState writes these fields and the restore
 * branch of onCreate reads them back under the same keys.
 */
public class MainActivity extends AppCompatActivity implements PresentationInterface {

    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to recognise the
     * result of the in-app update flow.
     */
    public static final int FORCE_UPDATE_REQUEST_CODE = 543;
    /**
     * Drawable state sets for the navigation FAB icon; a negative attribute means that state is
     * absent, so each set turns on at most one of arrow and close, and the hamburger turns on
     * neither.
     */
    private static final int[] STATE_HAMBURGER = new int[]{-R.attr.state_arrow, -R.attr.state_close};
    private static final int[] STATE_BACK_ARROW = new int[]{R.attr.state_arrow, -R.attr.state_close};
    private static final int[] STATE_CLOSE = new int[]{-R.attr.state_arrow, R.attr.state_close};
    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate; each key
     * written must match the key read, or the restored value comes back null or false.
     */
    private static final String DIMMER_LOADING_STATUS = "DIMMER_LOADING_STATUS";
    private static final String SCREEN_CREATED_STATUS = "ScreenCreated";
    private static final String ACTION_BAR_TITLE = "ACTION_BAR_TITLE";
    private static final String NOTIFICATION_BOOKING_ID = "NOTIFICATION_BOOKING_ID";
    private static final String NOTIFICATION_SHOW_RATING = "NOTIFICATION_SHOW_RATING";
    private static final String NOTIFICATION_LOADING = "NOTIFICATION_LOADING";
    private static final String SHOW_NAVIGATION_FAB = "SHOW_NAVIGATION_FAB";
    /**
     * Static, so it is shared by every instance; it is true only between onStart and onStop, and
     * handleUIStateResponse records the new state but makes no screen change while it is false.
     */
    private static boolean mAppIsVisible = false;
    /**
     * Controllers come from static accessors and are held for the activity's lifetime; several of
     * them receive this activity in onCreate.
     */
    private final AddressController addressController = AddressController.addressController();
    private final BookingController bookingController = BookingController.bookingController();
    private final LocationController locationController = LocationController.locationController();
    private final BookingListController bookingListController = BookingListController.bookingListController();
    private final ServiceController serviceController = ServiceController.serviceController();
    private final SettingsController settingsController = SettingsController.settingsController();
    private final PresentationController presentationController = PresentationController.presentationController();
    private final PlaceBookingController placeBookingController = PlaceBookingController.placeBookingController();
    private final EventController eventController = EventController.eventController();
    private final PermissionsController permissionsController = PermissionsController.permissionsController();
    private MainActivityBinding binding;
    private NoInternetSnackBar noInternetSnackBar;
    /**
     * Last UI state received; it is null until the first response, and setActionBarState compares
     * it with BOOTSTRAP, UPDATE_GOOGLE and MAIN.
     */
    private UI_STATE mUIState;
    /**
     * Screen currently built; each UI-state branch rebuilds fragments only when this differs, so
     * repeated responses with the same state leave the back stack intact, and starting at
     * StartingScreen means a first STARTING response rebuilds nothing.
     */
    private Screen screen = Screen.StartingScreen;
    /**
     * Dimmer status; it starts dismissed, so back presses are forwarded, and the first SHOW event
     * counts as a change and animates the dimmer in.
     */
    private Status status = Status.PROGRESS_WAITING_DISMISS;
    /**
     * Last title event received; while it is null, setActionBarState hides the FAB and locks the
     * drawer closed, and the FAB click falls through to back.
     */
    private EVENT_SET_ACTION_BAR_TITLE actionBarTitle;
    private boolean isShowNavFab = true;
    /**
     * Booking id taken from a notification intent; null means the app was not opened from a
     * notification.
     */
    private Integer notificationBookingId = null;
    private boolean notificationShowRating = false;
    /**
     * True while a booking-status check started from a notification is in flight; while it is set,
     * the MAIN branch opens no booking screen.
     */
    private boolean notificationLoading = false;
    /**
     * Set when the starting animation ends; handleMapShown fades the loading layer only while this
     * is true and then resets it, so the fade runs once even if both the map-ready event and the
     * delayed fallback call arrive.
     */
    private boolean showMap = false;
    private AppUpdateManager appUpdateManager;

    /**
     * Lets code outside this activity read the shared visibility flag set in onStart and cleared
     * in onStop.
     */
    public static boolean isAppVisible() {
        return mAppIsVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables vector drawables referenced from resources on older platform versions; it is set
        // before the layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // These controllers get the activity before the layout exists, so they must not reach for
        // views during setActivity.
        presentationController.setActivity(this);
        permissionsController.setActivity(this);
        locationController.setActivity(this);

        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        // An indefinite snackbar stays up until checkConnectivity dismisses it once the network
        // returns.
        noInternetSnackBar = NoInternetSnackBar.make(binding.coordinatorLayout, Snackbar.LENGTH_INDEFINITE);

        // A bundle alone is not enough to restore: if preferences were never attempted in this
        // process, the fresh-start branch runs instead, which refetches preferences and rereads
        // the launch intent.
        if (savedInstanceState != null && serviceController.isPreferencesAttempted()) {
            // Restore the screen we were last on
            screen = (Screen) savedInstanceState.getSerializable(SCREEN_CREATED_STATUS);
            isShowNavFab = savedInstanceState.getBoolean(SHOW_NAVIGATION_FAB);
            status = (Status) savedInstanceState.getSerializable(DIMMER_LOADING_STATUS);
            actionBarTitle = (EVENT_SET_ACTION_BAR_TITLE) savedInstanceState.getSerializable(ACTION_BAR_TITLE);
            // The Integer cast of getSerializable is null when no notification booking was saved,
            // which keeps the "not from a notification" meaning.
            notificationBookingId = (Integer) savedInstanceState.getSerializable(NOTIFICATION_BOOKING_ID);
            notificationShowRating = savedInstanceState.getBoolean(NOTIFICATION_SHOW_RATING);
            notificationLoading = savedInstanceState.getBoolean(NOTIFICATION_LOADING);
            // A restored instance skips the starting animation and shows the drawer content at
            // once.
            binding.startingAnimation.setVisibility(View.GONE);
            binding.drawerLayout.setVisibility(View.VISIBLE);
        } else {
            // Ensure fragments from a previous instance of this app are cleaned
            presentationController.popAllFragments();

            // Get preferences for this runtime
            settingsController.sendGetAppPreferences();

            // Get any notification details
            getNotificationDetails(getIntent());
        }

        // Hide Navigation FAB
        binding.navigationFab.hide();
        // Turn off the dim shown behind the opening drawer
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);

        // The navigation FAB opens the drawer when it shows the burger, otherwise it acts as back
        binding.navigationFab.setOnClickListener(view -> {
            if (actionBarTitle != null && actionBarTitle.isBurger()) {
                presentationController.drawerOpen();
            } else {
                // Routing through onBackPressed keeps the dimmer check, so the FAB does nothing
                // while the progress dimmer is shown.
                onBackPressed();
            }
        });

        // Everytime we change the backstack change the back button
        getSupportFragmentManager().addOnBackStackChangedListener(this::setActionBarState);

        // The status bar goes dark while the drawer is dragged, settling or open, and light once
        // it is idle and closed; nothing happens unless the state actually changed.
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Starts at 0, which equals DrawerLayout.STATE_IDLE; for example, idle to dragging
            // goes dark, settling to idle with the drawer open stays dark, and settling to idle
            // closed goes light.
            private int oldState;

            @Override
            public void onDrawerStateChanged(int newState) {
                if (newState != oldState) {
                    if (newState == DrawerLayout.STATE_SETTLING || newState == DrawerLayout.STATE_DRAGGING || binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        setStatusBarDark();
                    } else {
                        setStatusBarLight();
                    }
                }
                oldState = newState;
            }
        });

        // Setup progress spinner
        final Drawable fg = binding.loadingProgressBar.getIndeterminateDrawable().mutate();
        fg.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        binding.loadingProgressBar.setIndeterminateDrawable(fg);

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> {
            // The controller gets every insets update so other screens can lay out around the
            // system bars.
            presentationController.setInsets(insets);

            // Offset the toast and the navigation FAB below the status bar
            final int insetSystemWindowTop = insets.getSystemWindowInsetTop();
            binding.toast.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            binding.navigationFab.setTranslationY(insetSystemWindowTop);

            EVENT_INSETS eventInsets = new EVENT_INSETS();
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });

        // Creates instance of the manager to procedure in-app updates
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // This method is a result of success
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Reach here if an update is available
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    // It must also allow an immediate update
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                // Perform the immediate (i.e. blocking) update flow
                startAppUpdate(appUpdateInfo);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means bus events reach this activity only
        // while it is started.
        Bus.registerSubscriber(this);

        // Set the UI
        presentationController.setDrawer(binding.drawerLayout);

        // Clear all notifications shown by the app
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The visibility flag is set and the service started before the UI-state request is sent,
        // so the response is not discarded by the visibility check in handleUIStateResponse.
        notificationManager.cancelAll();

        // Mark that we are getting user input again
        mAppIsVisible = true;

        // Start up background processing (which communicates with server etc.)
        serviceController.startRunning();

        // Issue that we should start processing all event buses again.
        eventController.startEventsCycle();

        // Check we are still valid in your comms state with the server.
        serviceController.sendUIStateRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check for connectivity
        checkConnectivity(null);

        // Resume an immediate update that is already in progress
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Relaunches the immediate flow when an update is already in progress, for example
            // after the user left the app during the blocking update screen.
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startAppUpdate(info);
            }
        });
    }

    @Override
    public void onStop() {

        // Mark that we are not processing user input
        mAppIsVisible = false;

        // Stop the background processing that communicates with the server
        serviceController.stopRunning();

        // Stop location updates
        locationController.stopLocationUpdates();

        // Issue that we should stop processing all event buses
        eventController.stopEventProcessing();

        // Teardown runs in the reverse order of onStart, and unregistering before super.onStop
        // stops bus handlers from touching views after the activity is stopped.
        Bus.unregisterSubscriber(this);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops the listener added in the MAIN branch, so the starting animation cannot call back
        // into this instance after it is destroyed.
        binding.startingAnimation.removeAllAnimatorListeners();
        // isFinishing separates a real exit from a configuration change, so booking choices and
        // login flags are reset only when the user actually leaves; a rotation keeps them.
        if (this.isFinishing()) {
            // Clear the contents of any decisions we have made this booking session
            placeBookingController.clear();
            bookingController.clear();

            // Remove the record of attempted calls to login to the server,
            // so they are made again when the user comes back to the app
            serviceController.setIsLoginAttempted(false);
            serviceController.setIsBookingListAttempted(false);
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        //save our data
        outState.putSerializable(SCREEN_CREATED_STATUS, screen);
        // mUIState and showMap are not saved; mUIState comes back through the UI-state request
        // sent in onStart.
        outState.putBoolean(SHOW_NAVIGATION_FAB, isShowNavFab);
        outState.putSerializable(DIMMER_LOADING_STATUS, status);
        outState.putSerializable(ACTION_BAR_TITLE, actionBarTitle);
        outState.putSerializable(NOTIFICATION_BOOKING_ID, notificationBookingId);
        outState.putBoolean(NOTIFICATION_SHOW_RATING, notificationShowRating);
        outState.putBoolean(NOTIFICATION_LOADING, notificationLoading);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are all forwarded to the controller that made the requests.
        permissionsController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("Notifications", "onNewIntent called");
        // A notification tapped while the activity already exists arrives here; the new extras
        // start a status check, and the reply triggers another UI-state request through
        // handleBooking.
        getNotificationDetails(intent);
        // On the main screen the MAIN branch takes its "already built" path, so only the notified
        // booking can be opened, and only after the status check clears notificationLoading.
        serviceController.sendUIStateRequest();
    }

    @Override
    public void onBackPressed() {
        // Only when the dimmer is dismissed is the press passed to the presentation controller;
        // while it is shown, back is swallowed.
        if (status == Status.PROGRESS_WAITING_DISMISS) {
            // Back presses are ignored while the progress dimmer is shown
            presentationController.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from the Google Play resolution screen, the UI state is requested again
        // so the state machine can move on from UPDATE_GOOGLE.
        if (requestCode == PresentationController.INVALID_GOOGLE_PLAY_RESULT) {
            serviceController.sendUIStateRequest();
        }

        // Check that it is the result associated with the update
        if (requestCode == FORCE_UPDATE_REQUEST_CODE) {
            // Only an explicit failure of the update flow opens the store listing; any other
            // result code for this request is not handled here.
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                // The in-app update failed. Fall back to opening Google Play
                presentationController.showStoreListing();
            }
        }
    }

    /**
     * Set any variables with user selectable options depending on the state of the Intent - the
     * local OS keeps hold of.
     *
     * @param intent Intent which probably contained a notification
     */
    private void getNotificationDetails(Intent intent) {
        // Check if we handled any notifications
        notificationBookingId = (Integer) intent.getSerializableExtra("booking_id");
        // The rating flag is true only when the intent action equals "event_rate_booking"; a null
        // action gives false.
        notificationShowRating = "event_rate_booking".equals(intent.getAction());

        // Remove intents
        intent.removeExtra("booking_id");
        // Removing the extras means a later read of this same Intent finds no booking id and does
        // not start another status check.
        intent.removeExtra("event_type");
        intent.removeExtra("event_rate_booking");

        // Check if we started the app from a notification. If so, check the booking's current
        // status with the server.
        if (notificationBookingId != null) {
            // Opening the booking waits until the status check replies, because the MAIN branch
            // does nothing while this flag is set.
            notificationLoading = true;
            bookingListController.sendCheckBookingStatus(notificationBookingId);
        }
    }

    /**
     * In-App Updates provide in-app prompts asking users to download recent app versions from the Play Store
     *
     * @param appUpdateInfo AppUpdateInfo instance needed to perform the flow
     */
    private void startAppUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // The flow's result comes back through onActivityResult under
            // FORCE_UPDATE_REQUEST_CODE.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, // AppUpdateInfo object
                    AppUpdateType.IMMEDIATE, // AppUpdateType (IMMEDIATE or FLEXIBLE)
                    this, // activity
                    FORCE_UPDATE_REQUEST_CODE
            ); // req code
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    /**
     * Updates the status bar, the navigation FAB and the drawer lock for the current state.
     */
    private void setActionBarState() {
        // Dark status bar for the Google update dialog, or for the main screen with the drawer
        // open; light in every other state.
        if (mUIState == UI_STATE.UPDATE_GOOGLE || (binding.drawerLayout.isDrawerOpen(GravityCompat.START) && mUIState == UI_STATE.MAIN)) {
            setStatusBarDark();
        } else {
            setStatusBarLight();
        }

        // When we go into splash screen, we are not even recognising that to be a menu (not even
        // showing it if dragged in from the side)
        if (mUIState == UI_STATE.BOOTSTRAP || actionBarTitle == null) {
            // The drawer is locked closed here, so it cannot even be swiped in from the edge.
            binding.navigationFab.hide();
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }

        // Set the action bar
        int[] drawableState;
        // Burger is checked before close, so a title flagged as both shows the hamburger; with
        // neither flag, the back arrow is shown.
        if (actionBarTitle.isBurger()) {
            // We're at the top of the stack. We should have a hamburger
            drawableState = STATE_HAMBURGER;
        } else if (actionBarTitle.isClose()) {
            // We're in a form where we won't be using the back button so provide a way out
            drawableState = STATE_CLOSE;
        } else {
            // We're in the middle of a stack
            drawableState = STATE_BACK_ARROW;
        }
        // The true argument merges these states into the FAB's own drawable state, so the icon's
        // state list picks the drawable for hamburger, arrow or close.
        binding.navigationFab.setImageState(drawableState, true);

        // Whether to wait for the use to click the back button (show drawer) or to go back
        if (actionBarTitle.isBurger()) {
            // Only at the top of a stack can the drawer be opened, which matches the FAB click
            // opening the drawer only for burger titles.
            presentationController.drawerUnlockOpen();
        } else {
            presentationController.drawerLockClosed();
        }

        // If no back button then we don't want the FAB to be drawn on the screen
        if (actionBarTitle.isNone()) {
            binding.navigationFab.hide();
            return;
        }

        // Setup FAB state, elevated or flat
        if (actionBarTitle.isFab()) {
            if (actionBarTitle.isElevated()) {
                binding.navigationFab.elevate();
            } else {
                binding.navigationFab.flat();
            }

            if (isShowNavFab) {
                binding.navigationFab.show();
            } else {
                binding.navigationFab.hide();
            }
        }
    }

    private void setStatusBarLight() {
        // From API 23, only the light-status-bar flag is toggled and the other visibility flags
        // are kept; below that, this method and setStatusBarDark set the same translucent colour,
        // so the two differ only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status bar with dark icons
            int flags = binding.getRoot().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            binding.getRoot().setSystemUiVisibility(flags);
        } else {
            // Fall back to a translucent black status bar
            getWindow().setStatusBarColor(getResources().getColor(R.color.black_transparent80));
        }
    }

    private void setStatusBarDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar with light icons
            int flags = binding.getRoot().getSystemUiVisibility();
            // Clearing the light flag gives light icons on a dark bar, while the other system UI
            // flags stay as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            binding.getRoot().setSystemUiVisibility(flags);
        } else {
            // Fall back to a translucent black status bar
            getWindow().setStatusBarColor(getResources().getColor(R.color.black_transparent80));
        }
    }

    /**
     * Handles EVENT_UI_STATE_RESPONSE sent by ServiceController and shows the screen for the
     * current UI state.
     *
     * @param response EVENT_UI_STATE_RESPONSE
     */
    @Subscribe
    public void handleUIStateResponse(EVENT_UI_STATE_RESPONSE response) {
        // A finishing activity ignores responses, so no fragments are pushed onto an activity that
        // is going away.
        if (this.isFinishing()) {
            return;
        }

        // The state is stored before the visibility check, so a later setActionBarState call still
        // sees the newest state even if this response made no screen change.
        mUIState = response.getUIState();

        // While the app is not visible, no screen is changed; onStart sends a fresh request when
        // it comes back.
        if(!mAppIsVisible) return;

        // Update the UI with the state we are in
        if (mUIState != null) {
            Log.i("Screen", String.format("Trying to show screen: %s", mUIState.toString()));
            // Every branch except MAIN follows one pattern: rebuild only when the Screen changes,
            // then refresh the action bar and stop location updates, because only the main screen
            // uses location.
            switch (mUIState) {
                case STARTING:
                    // Returning to STARTING pops every fragment and shows the starting animation
                    // view in place of the drawer content.
                    if (screen != Screen.StartingScreen) {
                        screen = Screen.StartingScreen;
                        presentationController.popAllFragments();
                        binding.startingAnimation.setVisibility(View.VISIBLE);
                        binding.drawerLayout.setVisibility(View.GONE);

                    }
                    setActionBarState();
                    locationController.stopLocationUpdates();
                    break;
                case BOOTSTRAP:
                    if (screen != Screen.SplashScreen) {
                        screen = Screen.SplashScreen;
                        presentationController.popAllFragments();
                        presentationController.showSplashScreen();
                        binding.startingAnimation.setVisibility(View.GONE);
                        binding.drawerLayout.setVisibility(View.VISIBLE);
                    }
                    setActionBarState();
                    locationController.stopLocationUpdates();
                    break;
                case UPDATE_GOOGLE:
                    if (screen != Screen.GoogleDialog) {
                        screen = Screen.GoogleDialog;
                        presentationController.popAllFragments();
                        presentationController.showGoogleDialog();
                        binding.startingAnimation.setVisibility(View.GONE);
                        binding.drawerLayout.setVisibility(View.VISIBLE);
                    }
                    setActionBarState();
                    locationController.stopLocationUpdates();
                    break;
                case REGISTRATION_OR_LOGIN:
                    if (screen != Screen.LandingPage) {
                        screen = Screen.LandingPage;
                        presentationController.popAllFragments();
                        presentationController.showLandingScreen();
                        binding.startingAnimation.setVisibility(View.GONE);
                        binding.drawerLayout.setVisibility(View.VISIBLE);
                    }
                    setActionBarState();
                    locationController.stopLocationUpdates();
                    break;
                case UPDATE_REQUIRED:
                    if (screen != Screen.UpdateRequired) {
                        screen = Screen.UpdateRequired;
                        presentationController.popAllFragments();
                        presentationController.showUpdateRequiredScreen();
                        binding.startingAnimation.setVisibility(View.GONE);
                        binding.drawerLayout.setVisibility(View.VISIBLE);
                    }
                    setActionBarState();
                    locationController.stopLocationUpdates();
                    break;
                case MAIN:
                    // Only rebuild the main screen when the UI state changes to it
                    BookingContent asapUpcomingBooking;
                    List<BookingContent> currentBookings;

                    // Check for notifications or booking...
                    if (screen != Screen.MainScreen) {
                        screen = Screen.MainScreen;
                        presentationController.popAllFragments();
                        asapUpcomingBooking = bookingListController.getASAPUpcomingBooking();
                        currentBookings = bookingListController.getCurrentBookings();

                        // getCurrentBookings is expected to be non-null here, because isEmpty is
                        // called on it directly.
                        if (notificationBookingId != null || asapUpcomingBooking != null || !currentBookings.isEmpty()) {
                            addressController.setStarted(true);
                            presentationController.showMap();
                            binding.startingAnimation.setVisibility(View.GONE);
                            binding.drawerLayout.setVisibility(View.VISIBLE);
                        } else if (binding.startingAnimation.getVisibility() == View.VISIBLE) {
                            binding.startingAnimation.setVisibility(View.VISIBLE);
                            binding.drawerLayout.setVisibility(View.GONE);
                            binding.companyName.setShadowLayer(25f, 0f, 33f, Color.GRAY);
                            binding.companySlogan.setShadowLayer(25f, 0f, 33f, Color.GRAY);
                            binding.companySlogan.setText(settingsController.getAppTagLine());

                            // The animation start listener reveals the loading background, title
                            // and drawer content behind it; at the end it flags showMap and builds
                            // the current-location and map screens.
                            binding.startingAnimation.addAnimatorListener(new AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    binding.loadingBackground.setVisibility(View.VISIBLE);
                                    binding.companyTitle.setVisibility(View.VISIBLE);
                                    binding.drawerLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    showMap = true;
                                    presentationController.showCurrentLocationScreen(true);
                                    presentationController.showMap();

                                    // A fallback that calls handleMapShown after 2.5 s, so the
                                    // loading layer still fades out if no map-ready event arrives;
                                    // the showMap flag keeps the fade from running twice.
                                    new Handler().postDelayed(() -> handleMapShown(null), 2500);
                                }
                            });
                            binding.startingAnimation.playAnimation();
                        } else {
                            addressController.setStarted(true);
                            presentationController.showCurrentLocationScreen(false);
                            presentationController.showMap();
                            binding.startingAnimation.setVisibility(View.GONE);
                            binding.drawerLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With the main screen already built, the lists are left empty, so below
                        // only a pending notification booking can be opened and no booking screen
                        // is reopened.
                        currentBookings = new ArrayList<>();
                        asapUpcomingBooking = null;
                    }

                    // Open the notified booking, the ASAP upcoming booking or the current bookings
                    if (!notificationLoading) {
                        // The notified booking wins unless an ASAP upcoming booking exists with a
                        // different id, in which case the ASAP booking is shown instead.
                        if (notificationBookingId != null && (asapUpcomingBooking == null || asapUpcomingBooking.getBookingId() == notificationBookingId)) {
                            // Local copies are needed because the fields are reset below before
                            // the posted runnable runs, and the lambda needs effectively final
                            // values.
                            Integer fixed_notificationBookingId = notificationBookingId;
                            boolean fixed_notificationShowRating = notificationShowRating;
                            // Posting to the current looper defers the fragment change until this
                            // handler has returned and the fragments popped above are gone.
                            new Handler().post(
                                    () -> presentationController.openNotificationBooking(
                                            bookingListController.getBooking(fixed_notificationBookingId),
                                            fixed_notificationShowRating));
                        } else if (asapUpcomingBooking != null) {
                            // Picks up most recent ASAP Upcoming
                            new Handler().post(() -> presentationController.showBookingScreen(asapUpcomingBooking));
                        } else if (!currentBookings.isEmpty()) {
                            // One current booking opens directly; two or more open the booking
                            // list instead.
                            if (currentBookings.size() == 1) {
                                // Picks up from the ones In-progress and Awaiting Driver
                                new Handler().post(() -> presentationController.showBookingScreen(currentBookings.get(0)));
                            } else {
                                new Handler().post(() -> presentationController.showBookingListScreen());
                            }
                        }
                        // The notification is consumed once it has been acted on, so a later MAIN
                        // response does not reopen it; this runs only after the status check has
                        // cleared notificationLoading.
                        notificationBookingId = null;
                        notificationShowRating = false;
                    }

                    // Update action bar and the location providers
                    setActionBarState();
                    // MAIN is the only state that starts location updates; every other state stops
                    // them.
                    locationController.startLocationUpdates();

                    // Show the footer once the starting animation has gone
                    if (binding.startingAnimation.getVisibility() != View.VISIBLE) {
                        EVENT_SHOW_FOOTER showFooter = new EVENT_SHOW_FOOTER(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void handleMapShown(MAP_READY_EVENT map_ready_event) {
        // Four animators each wait 500 ms and run for 500 ms, so the fade ends 1 s after the call:
        // the background and the starting animation fade out, and the title fades while moving up
        // 100 px.
        if (showMap) {
            ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(binding.loadingBackground, View.ALPHA, 1f, 0f);
            ObjectAnimator titleY = ObjectAnimator.ofFloat(binding.companyTitle, View.TRANSLATION_Y, 0f, -100f);
            ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(binding.companyTitle, View.ALPHA, 1f, 0f);
            ObjectAnimator animationAlpha = ObjectAnimator.ofFloat(binding.startingAnimation, View.ALPHA, 1f, 0f);
            backgroundAlpha.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    EVENT_SHOW_FOOTER showFooter = new EVENT_SHOW_FOOTER(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The layers are set to GONE at the end, so after fading to zero alpha they no
                    // longer take touches or layout space.
                    binding.loadingBackground.setVisibility(View.GONE);
                    binding.companyTitle.setVisibility(View.GONE);
                    binding.startingAnimation.setVisibility(View.GONE);
                }
            });

            backgroundAlpha.setStartDelay(500);
            titleY.setStartDelay(500);
            titleAlpha.setStartDelay(500);
            animationAlpha.setStartDelay(500);

            backgroundAlpha.setDuration(500);
            titleY.setDuration(500);
            titleAlpha.setDuration(500);
            animationAlpha.setDuration(500);

            titleAlpha.start();
            titleY.start();
            backgroundAlpha.start();
            animationAlpha.start();
        }
        // Reset even when no fade ran, so a map-ready event that comes later does nothing.
        showMap = false;
    }

    @Subscribe
    public void handleShowNavigationFab(EVENT_SHOW_NAVIGATION_FAB event) {
        // Stores the requested visibility and reapplies it at once; setActionBarState shows the
        // FAB only for FAB-style titles.
        isShowNavFab = event.isShow();
        setActionBarState();
    }

    @Subscribe
    public void checkConnectivity(EVENT_CONNECTIVITY_CHECK event) {
        // onResume calls this with a null event, which is fine because the parameter is never
        // read; the snackbar is shown only if not already shown or queued, so repeated checks do
        // not stack it.
        if (!NetworkChangeReceiver.isConnected()) {
            // Warn the user that there is no internet connection
            if (!noInternetSnackBar.isShownOrQueued()) {
                noInternetSnackBar.show();
            }
        } else if (noInternetSnackBar.isShownOrQueued()) {
            noInternetSnackBar.dismiss();
        }
    }

    @Subscribe
    public void handleBooking(EVENT_CHECK_BOOKING_STATUS_RESPONSE event) {
        // Both the success and error handlers clear the flag and request the UI state again, so
        // the main screen goes ahead whether or not the check succeeded; the flag check skips
        // status checks not started from a notification.
        if (notificationLoading) {
            notificationLoading = false;
            serviceController.sendUIStateRequest();
        }
    }

    @Subscribe
    public void handleBooking(EVENT_CHECK_BOOKING_STATUS_ERROR event) {
        if (notificationLoading) {
            notificationLoading = false;
            serviceController.sendUIStateRequest();
        }
    }

    @Subscribe
    public void handleProgressSpinner(EVENT_PROGRESS_VIEW event) {
        Status newStatus = event.getProgressViewStatus();
        // A repeated status is ignored, so the same event twice does not restart the animation.
        if (status != newStatus) {
            status = newStatus;
            switch (status) {
                case PROGRESS_WAITING_SHOW:
                    // Showing fades in over 250 ms with deceleration; dismissing fades out over
                    // 500 ms with acceleration.
                    binding.dimmerPanel.setVisibility(View.VISIBLE);
                    Animation animShow = new AlphaAnimation(0.0f, 1.0f);
                    animShow.setInterpolator(new DecelerateInterpolator());
                    animShow.setDuration(250);
                    binding.dimmerPanel.startAnimation(animShow);
                    break;
                case PROGRESS_WAITING_DISMISS:
                    Animation animDismiss = new AlphaAnimation(1.0f, 0.0f);
                    animDismiss.setInterpolator(new AccelerateInterpolator());
                    animDismiss.setDuration(500);
                    animDismiss.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The panel is set to GONE only if the service is still running when
                            // the fade ends; otherwise it stays VISIBLE.
                            if (serviceController.isRunning()) {
                                binding.dimmerPanel.setVisibility(View.GONE);
                            }
                        }
                    });
                    binding.dimmerPanel.startAnimation(animDismiss);
                    break;
            }
        }
    }

    @Subscribe
    public void handleShowToast(EVENT_UI_SHOW_TOAST event) {
        // The toast view takes the whole event; its top padding was set in the insets listener so
        // it sits below the status bar.
        binding.toast.show(event);
    }

    @Subscribe
    public void handleHideToast(EVENT_UI_HIDE_TOAST event) {
        // The event decides whether the toast leaves with or without animation.
        binding.toast.dismiss(event.isWithAnimation());
    }

    @Subscribe
    public void handleActionBarTitleChange(EVENT_SET_ACTION_BAR_TITLE event) {
        // The event is kept as the current title, so it is saved across recreation and used by the
        // FAB click handler.
        actionBarTitle = event;
        setActionBarState();
    }

    /**
     * Enum values are Serializable, which lets the current screen be stored in the saved-instance
     * Bundle.
     */
    private enum Screen {
        // Screens the main activity manages
        StartingScreen,
        UpdateRequired,
        SplashScreen,
        MainScreen,
        LandingPage,
        GoogleDialog
    }
}
