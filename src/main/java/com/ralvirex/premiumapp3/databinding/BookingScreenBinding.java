/*
 * Gives typed access to the booking_screen layout. This covers views named arch, markerLayout, the
 * carSlider ViewPager with its SmartTabLayout tabs, the myLocation buttons, and a confirm card
 * with its text. It also includes date-time, note, payment and promo groups, each made of an icon,
 * a LinearLayout and a text view. Besides single views it holds two BookingMarkerBinding
 * instances, pickup and destination. The constructor registers each as a contained binding so both
 * are tied to this one. Instances come from the static inflate and bind methods, which pass
 * R.layout.booking_screen to ViewDataBinding.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.ArchView;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsButton;
import com.mikepenz.iconics.view.IconicsTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class BookingScreenBinding extends ViewDataBinding {
  @NonNull
  public final ArchView arch;

  @NonNull
  public final LinearLayout bookingInfoBar;

  @NonNull
  public final RelativeLayout bookingScreen;

  @NonNull
  public final RelativeLayout bookingScreenFooter;

  @NonNull
  public final RelativeLayout bookingScreenTopFrame;

  @NonNull
  public final MaterialCardView bottomSheetBackground;

  @NonNull
  public final ViewPager carSlider;

  @NonNull
  public final SmartTabLayout carSliderTabs;

  @NonNull
  public final IconicsTextView datetimeIcon;

  @NonNull
  public final LinearLayout datetimeLayout;

  @NonNull
  public final TextView datetimeText;

  /**
   * A whole binding for an included booking_marker layout, not a single view; reach the marker's
   * views through its own fields.
   */
  @NonNull
  public final BookingMarkerBinding destinationMarkerAddress;

  @NonNull
  public final RelativeLayout markerLayout;

  @NonNull
  public final FloatingButton myLocation;

  @NonNull
  public final IconicsButton myLocationIcon;

  @NonNull
  public final IconicsTextView noteIcon;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final IconicsTextView paymentIcon;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView paymentText;

  /**
   * Same layout type as destinationMarkerAddress, so only the field name tells the two apart.
   */
  @NonNull
  public final BookingMarkerBinding pickupMarkerAddress;

  @NonNull
  public final MaterialCardView placeBookingLayoutConfirm;

  @NonNull
  public final TextView placeBookingTxt;

  @NonNull
  public final IconicsTextView promoIcon;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final TextView promoText;

  /**
   * The two BookingMarkerBinding arguments are complete child bindings, not views. Each must be
   * non-null and already built, because setContainedBinding is called on it right away.
   */
  protected BookingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArchView arch, LinearLayout bookingInfoBar, RelativeLayout bookingScreen,
      RelativeLayout bookingScreenFooter, RelativeLayout bookingScreenTopFrame,
      MaterialCardView bottomSheetBackground, ViewPager carSlider, SmartTabLayout carSliderTabs,
      IconicsTextView datetimeIcon, LinearLayout datetimeLayout, TextView datetimeText,
      BookingMarkerBinding destinationMarkerAddress, RelativeLayout markerLayout,
      FloatingButton myLocation, IconicsButton myLocationIcon, IconicsTextView noteIcon,
      LinearLayout noteLayout, TextView noteText, IconicsTextView paymentIcon,
      LinearLayout paymentLayout, TextView paymentText, BookingMarkerBinding pickupMarkerAddress,
      MaterialCardView placeBookingLayoutConfirm, TextView placeBookingTxt,
      IconicsTextView promoIcon, LinearLayout promoLayout, TextView promoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arch = arch;
    this.bookingInfoBar = bookingInfoBar;
    this.bookingScreen = bookingScreen;
    this.bookingScreenFooter = bookingScreenFooter;
    this.bookingScreenTopFrame = bookingScreenTopFrame;
    this.bottomSheetBackground = bottomSheetBackground;
    this.carSlider = carSlider;
    this.carSliderTabs = carSliderTabs;
    this.datetimeIcon = datetimeIcon;
    this.datetimeLayout = datetimeLayout;
    this.datetimeText = datetimeText;
    this.destinationMarkerAddress = destinationMarkerAddress;
    // Links the destination marker to this binding, so its rebind requests are routed through this
    // one and its pending bindings run along with this binding's.
    setContainedBinding(this.destinationMarkerAddress);
    this.markerLayout = markerLayout;
    this.myLocation = myLocation;
    this.myLocationIcon = myLocationIcon;
    this.noteIcon = noteIcon;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
    this.paymentIcon = paymentIcon;
    this.paymentLayout = paymentLayout;
    this.paymentText = paymentText;
    this.pickupMarkerAddress = pickupMarkerAddress;
    // Links the pickup marker the same way; without this it would rebind on its own schedule.
    setContainedBinding(this.pickupMarkerAddress);
    this.placeBookingLayoutConfirm = placeBookingLayoutConfirm;
    this.placeBookingTxt = placeBookingTxt;
    this.promoIcon = promoIcon;
    this.promoLayout = promoLayout;
    this.promoText = promoText;
  }

  /**
   * Uses the default component, which is null unless one was set. With attachToRoot true the
   * inflated screen is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument casts the result to BookingScreenBinding. The nested marker bindings are
    // created as part of this same inflation.
    return ViewDataBinding.<BookingScreenBinding>inflateInternal(inflater, R.layout.booking_screen, root, attachToRoot, component);
  }

  @NonNull
  public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookingScreenBinding>inflateInternal(inflater, R.layout.booking_screen, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from booking_screen, to get its binding through the
   * default component.
   */
  public static BookingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding's subclass.
    return (BookingScreenBinding)bind(component, view, R.layout.booking_screen);
  }
}
