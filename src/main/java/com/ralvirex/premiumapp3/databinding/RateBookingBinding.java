/*
 * Holds typed, non-null references to the fourteen views of the rate_booking layout and offers
 * static factories that produce them. The inflate overloads create a new tree from
 * R.layout.rate_booking and bind wraps one that already exists; both go through ViewDataBinding
 * helpers, which create a subclass that passes each view to the protected constructor. The five
 * star fields are separate animation views with no shared container field, so code that treats
 * them as a group must name each one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.chipcloud.ChipCloud;
import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Declares only fields and factories, and is abstract; a subclass must supply the views through
 * the constructor.
 */
public abstract class RateBookingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingRating;

  @NonNull
  public final ChipCloud chipCloud;

  @NonNull
  public final MaterialCardView confirm;

  @NonNull
  public final MaterialCardView message;

  @NonNull
  public final EditText messageTxt;

  @NonNull
  public final RelativeLayout rateBookingScreen;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingName;

  @NonNull
  public final LottieAnimationView star1;

  @NonNull
  public final LottieAnimationView star2;

  @NonNull
  public final LottieAnimationView star3;

  @NonNull
  public final LottieAnimationView star4;

  @NonNull
  public final LottieAnimationView star5;

  @NonNull
  public final TextView txtRatingTitleText;

  /**
   * Assigns each view to the field of the same name; because every field is final, a binding keeps
   * the same views for its whole life.
   */
  protected RateBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingRating, ChipCloud chipCloud, MaterialCardView confirm,
      MaterialCardView message, EditText messageTxt, RelativeLayout rateBookingScreen,
      TextView ratingDescription, TextView ratingName, LottieAnimationView star1,
      LottieAnimationView star2, LottieAnimationView star3, LottieAnimationView star4,
      LottieAnimationView star5, TextView txtRatingTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingRating = bookingRating;
    this.chipCloud = chipCloud;
    this.confirm = confirm;
    this.message = message;
    this.messageTxt = messageTxt;
    this.rateBookingScreen = rateBookingScreen;
    this.ratingDescription = ratingDescription;
    this.ratingName = ratingName;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.txtRatingTitleText = txtRatingTitleText;
  }

  /**
   * A parent gives the root its layout parameters, and attachToRoot true also adds the root to it;
   * the default binding component is used, which is null unless one was set.
   */
  @NonNull
  public static RateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the tree is always built from rate_booking.
    return ViewDataBinding.<RateBookingBinding>inflateInternal(inflater, R.layout.rate_booking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static RateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RateBookingBinding>inflateInternal(inflater, R.layout.rate_booking, null, false, component);
  }

  /**
   * Wraps an existing view, which should be the root of a rate_booking tree for the views to be
   * found.
   */
  public static RateBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which is why the result can be cast to this type.
    return (RateBookingBinding)bind(component, view, R.layout.rate_booking);
  }
}
