/*
 * Gives typed access to the fourteen views of the vehicle details layout. These are the car image
 * and the quote text, each paired with a skeleton loading view; the car type, passenger and
 * luggage icons with their values; the original quote, info, pickup and description texts; and the
 * root LinearLayout. The static inflate overloads build the tree from
 * R.layout.vehicle_details_fragment, and the bind overloads wrap a view already inflated from it.
 * In both cases the returned subclass fills every field once through the protected constructor, so
 * the references never change afterwards.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.view.IconicsTextView;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;

/**
 * Typed view holder for R.layout.vehicle_details_fragment.
 */
public abstract class VehicleDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView carImage;

  @NonNull
  public final SkeletonLoadingView carImageLoader;

  @NonNull
  public final TextView carTypeText;

  @NonNull
  public final TextView info;

  @NonNull
  public final IconicsTextView luggageIcon;

  @NonNull
  public final TextView luggageValue;

  @NonNull
  public final TextView originalQuoteText;

  @NonNull
  public final IconicsTextView passengerIcon;

  @NonNull
  public final TextView passengerValue;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final SkeletonLoadingView quoteTextLoader;

  @NonNull
  public final TextView vehicleDescription;

  @NonNull
  public final LinearLayout vehicleDescriptionScreen;

  /**
   * Arguments follow field order, not the order of the views in the layout; the subclass casts its
   * bindings array slots into this order, so info arrives fourth although it sits in slot 11.
   */
  protected VehicleDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView carImage, SkeletonLoadingView carImageLoader, TextView carTypeText,
      TextView info, IconicsTextView luggageIcon, TextView luggageValue,
      TextView originalQuoteText, IconicsTextView passengerIcon, TextView passengerValue,
      TextView pickupText, TextView quoteText, SkeletonLoadingView quoteTextLoader,
      TextView vehicleDescription, LinearLayout vehicleDescriptionScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carImage = carImage;
    this.carImageLoader = carImageLoader;
    this.carTypeText = carTypeText;
    this.info = info;
    this.luggageIcon = luggageIcon;
    this.luggageValue = luggageValue;
    this.originalQuoteText = originalQuoteText;
    this.passengerIcon = passengerIcon;
    this.passengerValue = passengerValue;
    this.pickupText = pickupText;
    this.quoteText = quoteText;
    this.quoteTextLoader = quoteTextLoader;
    this.vehicleDescription = vehicleDescription;
    this.vehicleDescriptionScreen = vehicleDescriptionScreen;
  }

  @NonNull
  public static VehicleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with it false, root only supplies
    // layout parameters.
    return ViewDataBinding.<VehicleDetailsFragmentBinding>inflateInternal(inflater, R.layout.vehicle_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<VehicleDetailsFragmentBinding>inflateInternal(inflater, R.layout.vehicle_details_fragment, null, false, component);
  }

  public static VehicleDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only a view inflated from this layout.
    return (VehicleDetailsFragmentBinding)bind(component, view, R.layout.vehicle_details_fragment);
  }
}
