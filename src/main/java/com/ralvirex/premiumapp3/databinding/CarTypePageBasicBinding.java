/*
 * Abstract typed holder for the car type page layout, keeping each view in a final field so
 * callers reach views by name instead of findViewById. A concrete binding finds the views and
 * passes them to the constructor once. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.car_type_page_basic, and
 * those without a component argument use DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import androidx.cardview.widget.CardView;
import com.mikepenz.iconics.view.IconicsTextView;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;

/**
 * Typed view holder for R.layout.car_type_page_basic, one page of the vehicle slider.
 */
public abstract class CarTypePageBasicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView carImage;

  @NonNull
  public final SkeletonLoadingView carImageLoader;

  @NonNull
  public final CardView cardSelector;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final SkeletonLoadingView destinationTextLoader;

  @NonNull
  public final IconicsTextView luggageIcon;

  @NonNull
  public final TextView luggageText;

  @NonNull
  public final TextView originalQuoteText;

  @NonNull
  public final SkeletonLoadingView originalQuoteTextLoader;

  @NonNull
  public final IconicsTextView passengerIcon;

  @NonNull
  public final TextView passengerText;

  @NonNull
  public final TextView quoteFailedText;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final SkeletonLoadingView quoteTextLoader;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; the concrete
   * binding passes 0. Views arrive in the order of this parameter list, not in layout order.
   */
  protected CarTypePageBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView carImage, SkeletonLoadingView carImageLoader, CardView cardSelector,
      TextView destinationText, SkeletonLoadingView destinationTextLoader,
      IconicsTextView luggageIcon, TextView luggageText, TextView originalQuoteText,
      SkeletonLoadingView originalQuoteTextLoader, IconicsTextView passengerIcon,
      TextView passengerText, TextView quoteFailedText, TextView quoteText,
      SkeletonLoadingView quoteTextLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carImage = carImage;
    this.carImageLoader = carImageLoader;
    this.cardSelector = cardSelector;
    this.destinationText = destinationText;
    this.destinationTextLoader = destinationTextLoader;
    this.luggageIcon = luggageIcon;
    this.luggageText = luggageText;
    this.originalQuoteText = originalQuoteText;
    this.originalQuoteTextLoader = originalQuoteTextLoader;
    this.passengerIcon = passengerIcon;
    this.passengerText = passengerText;
    this.quoteFailedText = quoteFailedText;
    this.quoteText = quoteText;
    this.quoteTextLoader = quoteTextLoader;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static CarTypePageBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarTypePageBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data-binding mapper creates
    // for it, typed as this class.
    return ViewDataBinding.<CarTypePageBasicBinding>inflateInternal(inflater, R.layout.car_type_page_basic, root, attachToRoot, component);
  }

  @NonNull
  public static CarTypePageBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarTypePageBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container until
    // the caller adds it.
    return ViewDataBinding.<CarTypePageBasicBinding>inflateInternal(inflater, R.layout.car_type_page_basic, null, false, component);
  }

  public static CarTypePageBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarTypePageBasicBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from car_type_page_basic, such as the root of a
    // page created elsewhere, and casts the mapper's result to this type.
    return (CarTypePageBasicBinding)bind(component, view, R.layout.car_type_page_basic);
  }
}
