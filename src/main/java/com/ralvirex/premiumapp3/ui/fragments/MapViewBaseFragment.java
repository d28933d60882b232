/*
 * Base for map fragments: it gives subclasses the map, a zoom reader, shared controller instances
 * and event-bus registration tied to the lifecycle. With background events on, the subscriber is
 * registered from onCreate to onDestroy; otherwise from onStart to onStop. mIsBusRegistered stops
 * double registration and unregistration between the two pairs.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.LocationController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * base class for map fragments
 */

public abstract class MapViewBaseFragment extends SupportMapFragment
{
    /**
     * Base values for subclasses: a zoom level and a camera animation length in milliseconds.
     */
    protected static final int STANDARD_ZOOM_LEVEL = 14;
    protected static final int GOOGLE_MAPS_ANIMATION_DURATION_MS = 300;

    /**
     * Map set by subclasses; getZoomLevel needs it set.
     */
    protected GoogleMap mMap;

    protected final AddressController addressController = AddressController.addressController();
    protected final BookingController bookingController = BookingController.bookingController();
    protected final LocationController locationController = LocationController.locationController();
    protected final PermissionsController permissionsController = PermissionsController.permissionsController();
    protected final SettingsController settingsController = SettingsController.settingsController();

    /**
     * Read in onCreate, so it must be set before then to change which lifecycle pair registers the
     * bus.
     */
    private boolean mBusRegisterBackgroundEvents = false;
    /**
     * Tracks registration so each register is matched by one unregister.
     */
    private boolean mIsBusRegistered = false;

    @SuppressWarnings("SameParameterValue")
    public void setBusRegisterBackgroundEvents(boolean value)
    {
        mBusRegisterBackgroundEvents = value;
    }

    protected float getZoomLevel()
    {
        return mMap.getCameraPosition().zoom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        registerBus(mBusRegisterBackgroundEvents);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        registerBus(!mBusRegisterBackgroundEvents);
    }

    private void registerBus(boolean register)
    {
        if (register && !mIsBusRegistered)
        {
            Bus.registerSubscriber(this);
            mIsBusRegistered = true;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        unregisterBus(!mBusRegisterBackgroundEvents);
    }

    @Override
    public void onDestroy()
    {
        unregisterBus(mBusRegisterBackgroundEvents);

        super.onDestroy();
    }

    private void unregisterBus(boolean unregister)
    {
        if (unregister && mIsBusRegistered)
        {
            Bus.unregisterSubscriber(this);
            mIsBusRegistered = false;
        }
    }
}
