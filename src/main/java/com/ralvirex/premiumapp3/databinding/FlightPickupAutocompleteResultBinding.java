/*
 * Declares typed handles for the flight_pickup_autocomplete_result layout: TextViews for arrival
 * and departure airports and times and a flight number, plus a plain View named as an underline.
 * It also provides the static methods that inflate or bind that layout. Each overload resolves to
 * inflateInternal or the base bind with R.layout.flight_pickup_autocomplete_result, and overloads
 * without a component use DataBindingUtil's default component. A concrete class for that layout
 * supplies the views to the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public abstract class FlightPickupAutocompleteResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtArrivalAirport;

    @NonNull
    public final TextView txtArrivalTime;

    @NonNull
    public final TextView txtDepartureAirport;

    @NonNull
    public final TextView txtDepartureTime;

    @NonNull
    public final TextView txtFlightNum;

    @NonNull
    public final View vUnderline;

    /**
     * Views arrive positionally in the order arrival airport, arrival time, departure airport,
     * departure time, flight number, underline. Any subclass must pass its casts in exactly this
     * order.
     */
    protected FlightPickupAutocompleteResultBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView txtArrivalAirport, TextView txtArrivalTime,
        TextView txtDepartureAirport, TextView txtDepartureTime, TextView txtFlightNum,
        View vUnderline) {
        // _localFieldCount is handed to the base class as the number of observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtArrivalAirport = txtArrivalAirport;
        this.txtArrivalTime = txtArrivalTime;
        this.txtDepartureAirport = txtDepartureAirport;
        this.txtDepartureTime = txtDepartureTime;
        this.txtFlightNum = txtFlightNum;
        this.vUnderline = vUnderline;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. The binding is returned
     * either way.
     */
    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes the component as Object and forwards it unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FlightPickupAutocompleteResultBinding>inflateInternal(inflater, R.layout.flight_pickup_autocomplete_result, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and no parent layout parameters, using the default
     * component.
     */
    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FlightPickupAutocompleteResultBinding>inflateInternal(inflater, R.layout.flight_pickup_autocomplete_result, null, false, component);
    }

    /**
     * The view must be the root of a flight_pickup_autocomplete_result inflation, since the lookup
     * is keyed to that layout resource.
     */
    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FlightPickupAutocompleteResultBinding)bind(component, view, R.layout.flight_pickup_autocomplete_result);
    }
}
