/*
 * Declares the two public views of the booking_detail layout, an icon and a text view, along with
 * the static ways to obtain a binding for it. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it to the matching overload that takes an Object,
 * which inflates R.layout.booking_detail through inflateInternal. bind does the same for a view
 * that is already inflated. BookingDetailBindingImpl does the view lookup and calls the protected
 * constructor.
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
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class BookingDetailBinding extends ViewDataBinding {

  @NonNull
  public final com.mikepenz.iconics.view.IconicsTextView icon;

  @NonNull
  public final TextView text;

  /**
   * The local field count goes straight to ViewDataBinding, and both views are stored exactly as
   * given.
   */
  protected BookingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsTextView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailBinding>inflateInternal(inflater, R.layout.booking_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<BookingDetailBinding>inflateInternal(inflater, R.layout.booking_detail, null, false, component);
  }

  public static BookingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static BookingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from booking_detail.
    return (BookingDetailBinding)bind(component, view, R.layout.booking_detail);
  }
}
