/*
 * Exposes the views of the booking_marker layout as final fields. These are the address text, the
 * eta layout with its value, unit and loading indicator, the icon text views flight, nonAsap,
 * noEta and arrow, the MarkerLinearLayout marker and the container. The static inflate and bind
 * methods create instances by passing R.layout.booking_marker to ViewDataBinding, and the concrete
 * subclass supplies the views. The screen binding further down holds two instances, one as
 * pickupMarkerAddress and one as destinationMarkerAddress.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.MarkerLinearLayout;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class BookingMarkerBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final IconicsTextView arrow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout eta;

  @NonNull
  public final ProgressBar etaLoading;

  @NonNull
  public final TextView etaUnit;

  @NonNull
  public final TextView etaValue;

  @NonNull
  public final IconicsTextView flight;

  @NonNull
  public final MarkerLinearLayout marker;

  @NonNull
  public final IconicsTextView noEta;

  @NonNull
  public final IconicsTextView nonAsap;

  /**
   * The arguments must be the views from one inflated booking_marker tree, already cast to these
   * types. They are stored without checks and never reassigned.
   */
  protected BookingMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, IconicsTextView arrow, FrameLayout container, LinearLayout eta,
      ProgressBar etaLoading, TextView etaUnit, TextView etaValue, IconicsTextView flight,
      MarkerLinearLayout marker, IconicsTextView noEta, IconicsTextView nonAsap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.arrow = arrow;
    this.container = container;
    this.eta = eta;
    this.etaLoading = etaLoading;
    this.etaUnit = etaUnit;
    this.etaValue = etaValue;
    this.flight = flight;
    this.marker = marker;
    this.noEta = noEta;
    this.nonAsap = nonAsap;
  }

  /**
   * Passes the default component, which is null unless one was set. attachToRoot decides whether
   * the tree is added to root or whether root only supplies layout parameters.
   */
  @NonNull
  public static BookingMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to BookingMarkerBinding through the type argument, which holds because
    // this layout id maps to this binding's subclass.
    return ViewDataBinding.<BookingMarkerBinding>inflateInternal(inflater, R.layout.booking_marker, root, attachToRoot, component);
  }

  @NonNull
  public static BookingMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the root view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookingMarkerBinding>inflateInternal(inflater, R.layout.booking_marker, null, false, component);
  }

  /**
   * Use this for a view already inflated from booking_marker, to get its binding through the
   * default component.
   */
  public static BookingMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the layout id passed along with it.
    return (BookingMarkerBinding)bind(component, view, R.layout.booking_marker);
  }
}
