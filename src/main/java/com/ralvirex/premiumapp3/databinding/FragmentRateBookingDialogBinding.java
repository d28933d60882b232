/*
 * Holds the fifteen views of fragment_rate_booking_dialog as final public fields. These are a
 * background, a CardView mainHolder with a content LinearLayout, a title and a close
 * IconicsTextView. They also include a MaterialCardView around the driver ImageView with a
 * SkeletonLoadingView beside it, a bookingRating LinearLayout, five LottieAnimationView stars and
 * a confirm TextView. The protected constructor assigns each field once from views a subclass has
 * found. The inflate and bind statics return a binding from an inflater or an existing tree. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class FragmentRateBookingDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  /**
   * A LinearLayout; the star1 to star5 views are separate fields and are not reached through it.
   */
  @NonNull
  public final LinearLayout bookingRating;

  @NonNull
  public final IconicsTextView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final MaterialCardView driverImageContainer;

  /**
   * A separate view from driverImage, so showing or hiding one does not change the other.
   */
  @NonNull
  public final SkeletonLoadingView driverImageLoading;

  @NonNull
  public final CardView mainHolder;

  /**
   * Each star is its own LottieAnimationView field. Code that acts on a rating touches star1 up to
   * star5 one by one, since there is no array.
   */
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
  public final TextView titleTextView;

  /**
   * The fifteen view parameters are in alphabetical order of field name. A subclass's casts must
   * match that order, and the five star parameters share one type, so a swap would compile and
   * silently reorder the stars.
   */
  protected FragmentRateBookingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout background, LinearLayout bookingRating,
      IconicsTextView close, TextView confirmButton, LinearLayout content, ImageView driverImage,
      MaterialCardView driverImageContainer, SkeletonLoadingView driverImageLoading,
      CardView mainHolder, LottieAnimationView star1, LottieAnimationView star2,
      LottieAnimationView star3, LottieAnimationView star4, LottieAnimationView star5,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.bookingRating = bookingRating;
    this.close = close;
    this.confirmButton = confirmButton;
    this.content = content;
    this.driverImage = driverImage;
    this.driverImageContainer = driverImageContainer;
    this.driverImageLoading = driverImageLoading;
    this.mainHolder = mainHolder;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentRateBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: attachToRoot decides whether the tree is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so the binding created must extend this type for the cast to hold.
    return ViewDataBinding.<FragmentRateBookingDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_booking_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRateBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentRateBookingDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_booking_dialog, null, false, component);
  }

  @NonNull
  public static FragmentRateBookingDialogBinding bind(@NonNull View view) {
    // Supplies the default component for callers that have only a view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateBookingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes view is the root of a fragment_rate_booking_dialog tree.
    return (FragmentRateBookingDialogBinding)bind(component, view, R.layout.fragment_rate_booking_dialog);
  }
}
