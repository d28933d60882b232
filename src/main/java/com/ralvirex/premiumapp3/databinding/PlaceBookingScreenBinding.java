/*
 * Holds typed, non-null references to the twelve views of the place_booking_screen layout and
 * offers static factories that produce them. The inflate overloads build a new view tree from
 * R.layout.place_booking_screen, while bind wraps a tree that already exists; both end in
 * ViewDataBinding helpers, which create the concrete subclass, and that subclass passes every view
 * into the protected constructor. The fields are final and set once there, so callers can read
 * them as soon as inflate or bind returns.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Declares only fields and factories, and is abstract; the subclass owns the view lookup and the
 * rebinding state.
 */
public abstract class PlaceBookingScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final FrameLayout cancelAction;

  @NonNull
  public final MaterialCardView cancelBtn;

  @NonNull
  public final IconicsTextView cancelIcon;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextSwitcher loadingText;

  @NonNull
  public final LinearLayout loadingTextLayout;

  @NonNull
  public final RelativeLayout placeBookingBackground;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LottieAnimationView startingAnimation;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final WebView wv3DSecurePage;

  /**
   * Copies each view passed by the subclass into the field of the same name; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected PlaceBookingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView bottomSheet, FrameLayout cancelAction, MaterialCardView cancelBtn,
      IconicsTextView cancelIcon, RelativeLayout loadingLayout, TextSwitcher loadingText,
      LinearLayout loadingTextLayout, RelativeLayout placeBookingBackground, ProgressBar progress,
      LottieAnimationView startingAnimation, RelativeLayout webLayout, WebView wv3DSecurePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.cancelAction = cancelAction;
    this.cancelBtn = cancelBtn;
    this.cancelIcon = cancelIcon;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.loadingTextLayout = loadingTextLayout;
    this.placeBookingBackground = placeBookingBackground;
    this.progress = progress;
    this.startingAnimation = startingAnimation;
    this.webLayout = webLayout;
    this.wv3DSecurePage = wv3DSecurePage;
  }

  /**
   * The parent supplies layout parameters for the new root, and with attachToRoot true the root is
   * also added to it. The default binding component is passed along, which is null unless one was
   * set.
   */
  @NonNull
  public static PlaceBookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceBookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id decides which layout is inflated, so the result is always bound to
    // place_booking_screen.
    return ViewDataBinding.<PlaceBookingScreenBinding>inflateInternal(inflater, R.layout.place_booking_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static PlaceBookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceBookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceBookingScreenBinding>inflateInternal(inflater, R.layout.place_booking_screen, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the view should be the root of a
   * place_booking_screen tree so the view lookups find their targets.
   */
  public static PlaceBookingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceBookingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, which is why the result can be cast to this type.
    return (PlaceBookingScreenBinding)bind(component, view, R.layout.place_booking_screen);
  }
}
