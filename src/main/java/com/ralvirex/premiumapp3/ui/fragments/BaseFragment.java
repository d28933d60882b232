/*
 * Common base for the app's fragments. It takes each service controller from its static accessor
 * when the fragment is constructed and returns the view that subclasses inflate into mRootView. It
 * also manages event-bus registration over the lifecycle. By default a fragment is subscribed only
 * between onStart and onStop. Setting the background-events flag before onCreate keeps it
 * subscribed from onCreate or onViewCreated until onDestroy. onCreate also calls the subclass's
 * setupAnimations, so transitions are set before the view exists.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.LocationController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.services.PromotionController;
import com.ralvirex.premiumapp3.services.ServiceController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.services.VehicleController;
import com.ralvirex.premiumapp3.utils.Bus;

public abstract class BaseFragment extends Fragment implements Handler.Callback {

    /**
     * Used by subclasses both as a transition duration and as a start delay.
     */
    public static final int ANIMATION_DURATION_MS = 350;

    protected final SettingsController settingsController = SettingsController.settingsController();
    protected final PresentationController presentationController = PresentationController.presentationController();
    protected final ProfileController profileController = ProfileController.profileController();
    protected final ServiceController serviceController = ServiceController.serviceController();
    protected final PreferencesController preferencesController = PreferencesController.preferencesController();
    protected final BookingController bookingController = BookingController.bookingController();
    protected final AddressController addressController = AddressController.addressController();
    protected final LocationController locationController = LocationController.locationController();
    protected final VehicleController vehicleController = VehicleController.vehicleController();
    protected final BookingListController bookingListController = BookingListController.bookingListController();
    protected final PermissionsController permissionsController = PermissionsController.permissionsController();
    protected final PlaceBookingController placeBookingController = PlaceBookingController.placeBookingController();
    protected final PromotionController promotionController = PromotionController.promotionController();

    protected View mRootView;
    /**
     * When true, the fragment stays subscribed to the bus while stopped. It must be set before
     * super.onCreate to take effect there.
     */
    private boolean mBusRegisterBackgroundEvents = false;

    /**
     * Parameters to be passed to/from the fragment.
     *
     * @return a bundle carrying the parameters
     */
    public Bundle getParameters() {

        // Creates and attaches an empty bundle when there are no arguments, so values put into the
        // result are kept as the fragment's arguments.
        Bundle bundle = super.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        return bundle;
    }

    /**
     * Returns the application context.
     *
     * @return the context instance
     */
    @Override
    public Context getContext() {
        // Returns the application-wide context, so it gives a value even when the fragment is not
        // attached to an activity.
        return ApplicationInstance.getContext();
    }

    /**
     * Setup animations for this fragment.
     */
    public abstract void setupAnimations();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass transitions are set up here, before any view is created.
        this.setupAnimations();

        if (mBusRegisterBackgroundEvents && !Bus.isRegisteredSubscriber(this))
            Bus.registerSubscriber(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must assign mRootView before calling this, or the fragment gets no view.
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers again here in case the fragment was unregistered after onCreate. The
        // isRegisteredSubscriber guard prevents double registration.
        if (mBusRegisterBackgroundEvents && !Bus.isRegisteredSubscriber(this))
            Bus.registerSubscriber(this);
    }

    public void setBusRegisterBackgroundEvents(boolean backgroundEvents) {
        mBusRegisterBackgroundEvents = backgroundEvents;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every fragment listens while started, whether or not the background flag is set.
        if (!Bus.isRegisteredSubscriber(this))
            Bus.registerSubscriber(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only foreground-only fragments unregister here. Background subscribers stay registered
        // until onDestroy.
        if (!mBusRegisterBackgroundEvents && Bus.isRegisteredSubscriber(this)) {
            Bus.unregisterSubscriber(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /* Ensure that the toast is not shown once the view is destroyed. */
        presentationController.hideFallDownToast(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final cleanup that removes any subscription still left, including background ones.
        if (Bus.isRegisteredSubscriber(this)) {
            Bus.unregisterSubscriber(this);
        }
    }

    /**
     * Allow each fragment to handle the backwards navigation in its own way, the default pops the back stack.
     */
    public void onBackKeyPressed() {
        // Pops only when visible, so a hidden fragment receiving the back key leaves the stack
        // alone.
        if (this.isVisible()) {
            this.presentationController.popBackStack();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false tells the Handler the message was not consumed.
        return false;
    }
}
