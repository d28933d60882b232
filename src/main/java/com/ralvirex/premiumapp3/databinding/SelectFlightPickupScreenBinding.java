/*
 * Declares the flight pickup screen's named views as final fields, among them an
 * AutoCompleteTextView for the flight number, several TextViews, two MaterialCardViews and the
 * RelativeLayout root. One field holds a nested binding rather than a view, and the constructor
 * links it to this one. The static inflate and bind overloads create or wrap the tree for
 * select_flight_pickup_screen, forwarding DataBindingUtil's default component when the caller
 * gives none.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.select_flight_pickup_screen. txtFlightResult is the binding of the
 * included flight_pickup_autocomplete_result layout.
 */
public abstract class SelectFlightPickupScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addFlightCard;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final LinearLayout flight;

  @NonNull
  public final IconicsTextView flightArrow;

  @NonNull
  public final TextView orTime;

  @NonNull
  public final TextView orTimePickup;

  @NonNull
  public final MaterialCardView selectFlightConfirm;

  @NonNull
  public final RelativeLayout selectFlightDateScreen;

  @NonNull
  public final AutoCompleteTextView txtFlightNumber;

  /**
   * Held as a binding, not a view, so callers reach the included layout's views through this
   * field's own fields.
   */
  @NonNull
  public final FlightPickupAutocompleteResultBinding txtFlightResult;

  @NonNull
  public final TextView txtSelectFlightTitleText;

  /**
   * Stores each view once. The subclass supplies them already cast, with _localFieldCount giving
   * how many observable values it watches.
   */
  protected SelectFlightPickupScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addFlightCard, LinearLayout date, TextView dateValue, LinearLayout flight,
      IconicsTextView flightArrow, TextView orTime, TextView orTimePickup,
      MaterialCardView selectFlightConfirm, RelativeLayout selectFlightDateScreen,
      AutoCompleteTextView txtFlightNumber,
      FlightPickupAutocompleteResultBinding txtFlightResult, TextView txtSelectFlightTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFlightCard = addFlightCard;
    this.date = date;
    this.dateValue = dateValue;
    this.flight = flight;
    this.flightArrow = flightArrow;
    this.orTime = orTime;
    this.orTimePickup = orTimePickup;
    this.selectFlightConfirm = selectFlightConfirm;
    this.selectFlightDateScreen = selectFlightDateScreen;
    this.txtFlightNumber = txtFlightNumber;
    this.txtFlightResult = txtFlightResult;
    // Links the nested binding to this one so its rebind requests are routed through this binding.
    // It must follow the assignment above, since it reads the field.
    setContainedBinding(this.txtFlightResult);
    this.txtSelectFlightTitleText = txtSelectFlightTitleText;
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false returns it detached while root still supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectFlightPickupScreenBinding>inflateInternal(inflater, R.layout.select_flight_pickup_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, so layout_ attributes on the layout's root element
    // are not resolved against any parent.
    return ViewDataBinding.<SelectFlightPickupScreenBinding>inflateInternal(inflater, R.layout.select_flight_pickup_screen, null, false, component);
  }

  public static SelectFlightPickupScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectFlightPickupScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from select_flight_pickup_screen, including its included
    // layout, instead of inflating a new one.
    return (SelectFlightPickupScreenBinding)bind(component, view, R.layout.select_flight_pickup_screen);
  }
}
