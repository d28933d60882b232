/*
 * Holds typed references to the views of the booking_details layout, so callers reach them through
 * fields rather than by looking views up, and links the layout's nested sub-bindings to this one.
 * Static inflate overloads build a new view tree from R.layout.booking_details through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a view tree that already exists.
 * Each overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). The protected constructor takes the root and every child
 * reference, stores each in a final field and registers the included bindings, so every field is
 * set before any caller can use the instance.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsButton;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Being abstract, this type is never built directly; a caller gets an instance only from the
 * static inflate or bind methods, which ask the data binding library for the object that matches
 * the layout id.
 */
public abstract class BookingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bookingDetailsScreen;

  @NonNull
  public final CoordinatorLayout bookingDetailsSheet;

  @NonNull
  public final LinearLayout bookingRating;

  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final NestedScrollView bottomSheetLayout;

  @NonNull
  public final FrameLayout btnLayout;

  @NonNull
  public final IconicsTextView callDriverIcon1;

  @NonNull
  public final IconicsTextView callDriverIcon2;

  @NonNull
  public final FloatingButton cancel1;

  @NonNull
  public final MaterialCardView cancel2;

  @NonNull
  public final FrameLayout cancelAction1;

  @NonNull
  public final FrameLayout cancelAction2;

  @NonNull
  public final IconicsTextView cancelIcon1;

  @NonNull
  public final IconicsTextView cancelIcon2;

  /**
   * Unlike the plain view fields, this and the other BookingDetailBinding and StageBoxBinding
   * fields are whole child bindings. Each is registered with setContainedBinding in the
   * constructor, so its own views are reached through it, for example carDetail followed by that
   * binding's fields.
   */
  @NonNull
  public final BookingDetailBinding carDetail;

  @NonNull
  public final BookingDetailBinding costDetail;

  @NonNull
  public final BookingDetailBinding dateDetail;

  /**
   * The four StageBoxBinding fields (pickupBox, via1Box, via2Box, destinationBox) share one
   * binding type, so the same code can fill any of them.
   */
  @NonNull
  public final StageBoxBinding destinationBox;

  @NonNull
  public final MaterialCardView detailsCard;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final MaterialCardView driverCard1;

  @NonNull
  public final MaterialCardView driverCard2;

  @NonNull
  public final ImageView driverImage1;

  @NonNull
  public final ImageView driverImage2;

  @NonNull
  public final MaterialCardView driverImageContainer1;

  @NonNull
  public final MaterialCardView driverImageContainer2;

  /**
   * Each SkeletonLoadingView here has a counterpart field of the same stem, such as driverImage1
   * and driverNameLoading1 beside driverName1. Both exist at once, so code that switches between
   * loading and loaded content must update the pair together.
   */
  @NonNull
  public final SkeletonLoadingView driverImageLoading1;

  @NonNull
  public final SkeletonLoadingView driverImageLoading2;

  @NonNull
  public final TextView driverName1;

  @NonNull
  public final TextView driverName2;

  @NonNull
  public final SkeletonLoadingView driverNameLoading1;

  @NonNull
  public final SkeletonLoadingView driverNameLoading2;

  @NonNull
  public final TextView driverRating1;

  @NonNull
  public final TextView driverRating2;

  @NonNull
  public final TextView driverRatingStar1;

  @NonNull
  public final TextView driverRatingStar2;

  @NonNull
  public final MaterialCardView instructionsCard;

  @NonNull
  public final TextView instructionsDescription;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final LinearLayout layoutRef;

  @NonNull
  public final LinearLayout layoutVendor;

  @NonNull
  public final LinearLayout loadingTextLayout;

  @NonNull
  public final FloatingButton myLocation;

  @NonNull
  public final IconicsButton myLocationIcon;

  @NonNull
  public final BookingDetailBinding paymentDetail;

  @NonNull
  public final StageBoxBinding pickupBox;

  @NonNull
  public final View pill1;

  @NonNull
  public final View pill2;

  @NonNull
  public final View pill3;

  @NonNull
  public final BookingDetailBinding promoDetail;

  @NonNull
  public final FloatingButton shareBookingBtn1;

  @NonNull
  public final MaterialCardView shareBookingBtn2;

  @NonNull
  public final IconicsTextView shareBookingIcon1;

  @NonNull
  public final IconicsTextView shareBookingIcon2;

  @NonNull
  public final TextSwitcher stageMessageText;

  @NonNull
  public final TextSwitcher stageTitleText;

  @NonNull
  public final MaterialCardView stagesCard;

  /**
   * The five star fields are separate LottieAnimationView instances rather than an array, so code
   * that treats them as a row has to list star1 through star5 itself.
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
  public final MaterialCardView submitRating;

  @NonNull
  public final TextView submitRatingTxt;

  @NonNull
  public final BookingDetailBinding timeDetail;

  @NonNull
  public final TextView titleVendor;

  @NonNull
  public final TextView txtJobId;

  @NonNull
  public final TextView txtJobStatus;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final TextView txtVendor;

  @NonNull
  public final TextView vehicleDetails1;

  @NonNull
  public final TextView vehicleDetails2;

  @NonNull
  public final SkeletonLoadingView vehicleDetailsLoading1;

  @NonNull
  public final SkeletonLoadingView vehicleDetailsLoading2;

  @NonNull
  public final StageBoxBinding via1Box;

  @NonNull
  public final StageBoxBinding via2Box;

  /**
   * Parameters arrive in the same order as the fields they fill; because many share a type
   * (TextView, MaterialCardView, FrameLayout), swapping two arguments would still compile and
   * would silently mismatch views and fields.
   */
  protected BookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bookingDetailsScreen, CoordinatorLayout bookingDetailsSheet,
      LinearLayout bookingRating, MaterialCardView bottomSheet, NestedScrollView bottomSheetLayout,
      FrameLayout btnLayout, IconicsTextView callDriverIcon1, IconicsTextView callDriverIcon2,
      FloatingButton cancel1, MaterialCardView cancel2, FrameLayout cancelAction1,
      FrameLayout cancelAction2, IconicsTextView cancelIcon1, IconicsTextView cancelIcon2,
      BookingDetailBinding carDetail, BookingDetailBinding costDetail,
      BookingDetailBinding dateDetail, StageBoxBinding destinationBox,
      MaterialCardView detailsCard, View divider1, View divider2, MaterialCardView driverCard1,
      MaterialCardView driverCard2, ImageView driverImage1, ImageView driverImage2,
      MaterialCardView driverImageContainer1, MaterialCardView driverImageContainer2,
      SkeletonLoadingView driverImageLoading1, SkeletonLoadingView driverImageLoading2,
      TextView driverName1, TextView driverName2, SkeletonLoadingView driverNameLoading1,
      SkeletonLoadingView driverNameLoading2, TextView driverRating1, TextView driverRating2,
      TextView driverRatingStar1, TextView driverRatingStar2, MaterialCardView instructionsCard,
      TextView instructionsDescription, TextView instructionsLabel, LinearLayout layoutRef,
      LinearLayout layoutVendor, LinearLayout loadingTextLayout, FloatingButton myLocation,
      IconicsButton myLocationIcon, BookingDetailBinding paymentDetail, StageBoxBinding pickupBox,
      View pill1, View pill2, View pill3, BookingDetailBinding promoDetail,
      FloatingButton shareBookingBtn1, MaterialCardView shareBookingBtn2,
      IconicsTextView shareBookingIcon1, IconicsTextView shareBookingIcon2,
      TextSwitcher stageMessageText, TextSwitcher stageTitleText, MaterialCardView stagesCard,
      LottieAnimationView star1, LottieAnimationView star2, LottieAnimationView star3,
      LottieAnimationView star4, LottieAnimationView star5, MaterialCardView submitRating,
      TextView submitRatingTxt, BookingDetailBinding timeDetail, TextView titleVendor,
      TextView txtJobId, TextView txtJobStatus, TextView txtJobTitle, TextView txtVendor,
      TextView vehicleDetails1, TextView vehicleDetails2,
      SkeletonLoadingView vehicleDetailsLoading1, SkeletonLoadingView vehicleDetailsLoading2,
      StageBoxBinding via1Box, StageBoxBinding via2Box) {
    // The superclass records the binding component, the root view and the local field count before
    // any field is assigned, so the base class is ready when the child bindings are registered
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailsScreen = bookingDetailsScreen;
    this.bookingDetailsSheet = bookingDetailsSheet;
    this.bookingRating = bookingRating;
    this.bottomSheet = bottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnLayout = btnLayout;
    this.callDriverIcon1 = callDriverIcon1;
    this.callDriverIcon2 = callDriverIcon2;
    this.cancel1 = cancel1;
    this.cancel2 = cancel2;
    this.cancelAction1 = cancelAction1;
    this.cancelAction2 = cancelAction2;
    this.cancelIcon1 = cancelIcon1;
    this.cancelIcon2 = cancelIcon2;
    this.carDetail = carDetail;
    // setContainedBinding is called only after the matching field is assigned, because it is
    // passed that field. Registering the child lets the parent binding pass its own state to it,
    // so the child's views are refreshed along with this binding's.
    setContainedBinding(this.carDetail);
    this.costDetail = costDetail;
    setContainedBinding(this.costDetail);
    this.dateDetail = dateDetail;
    setContainedBinding(this.dateDetail);
    this.destinationBox = destinationBox;
    setContainedBinding(this.destinationBox);
    this.detailsCard = detailsCard;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.driverCard1 = driverCard1;
    this.driverCard2 = driverCard2;
    this.driverImage1 = driverImage1;
    this.driverImage2 = driverImage2;
    this.driverImageContainer1 = driverImageContainer1;
    this.driverImageContainer2 = driverImageContainer2;
    this.driverImageLoading1 = driverImageLoading1;
    this.driverImageLoading2 = driverImageLoading2;
    this.driverName1 = driverName1;
    this.driverName2 = driverName2;
    this.driverNameLoading1 = driverNameLoading1;
    this.driverNameLoading2 = driverNameLoading2;
    this.driverRating1 = driverRating1;
    this.driverRating2 = driverRating2;
    this.driverRatingStar1 = driverRatingStar1;
    this.driverRatingStar2 = driverRatingStar2;
    this.instructionsCard = instructionsCard;
    this.instructionsDescription = instructionsDescription;
    this.instructionsLabel = instructionsLabel;
    this.layoutRef = layoutRef;
    this.layoutVendor = layoutVendor;
    this.loadingTextLayout = loadingTextLayout;
    this.myLocation = myLocation;
    this.myLocationIcon = myLocationIcon;
    this.paymentDetail = paymentDetail;
    setContainedBinding(this.paymentDetail);
    this.pickupBox = pickupBox;
    setContainedBinding(this.pickupBox);
    this.pill1 = pill1;
    this.pill2 = pill2;
    this.pill3 = pill3;
    this.promoDetail = promoDetail;
    setContainedBinding(this.promoDetail);
    this.shareBookingBtn1 = shareBookingBtn1;
    this.shareBookingBtn2 = shareBookingBtn2;
    this.shareBookingIcon1 = shareBookingIcon1;
    this.shareBookingIcon2 = shareBookingIcon2;
    this.stageMessageText = stageMessageText;
    this.stageTitleText = stageTitleText;
    this.stagesCard = stagesCard;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.submitRating = submitRating;
    this.submitRatingTxt = submitRatingTxt;
    this.timeDetail = timeDetail;
    setContainedBinding(this.timeDetail);
    this.titleVendor = titleVendor;
    this.txtJobId = txtJobId;
    this.txtJobStatus = txtJobStatus;
    this.txtJobTitle = txtJobTitle;
    this.txtVendor = txtVendor;
    this.vehicleDetails1 = vehicleDetails1;
    this.vehicleDetails2 = vehicleDetails2;
    this.vehicleDetailsLoading1 = vehicleDetailsLoading1;
    this.vehicleDetailsLoading2 = vehicleDetailsLoading2;
    this.via1Box = via1Box;
    setContainedBinding(this.via1Box);
    this.via2Box = via2Box;
    setContainedBinding(this.via2Box);
  }

  /**
   * Passing attachToRoot as true adds the new tree to root; passing false with a non-null root
   * still lets root shape the layout parameters of the tree's top view without adding it.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component so callers need not pick one, then follows the same
    // path as the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed to the library unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.booking_details is fixed here, so every inflate overload yields this
    // layout and no other; the generic type argument lets the library's return value be used as
    // BookingDetailsBinding.
    return ViewDataBinding.<BookingDetailsBinding>inflateInternal(inflater, R.layout.booking_details, root, attachToRoot, component);
  }

  /**
   * Meant for when no parent is known yet; the result has no root, so the tree is not attached
   * anywhere until the caller adds it.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root and false as attachToRoot means the tree's top view gets no layout
    // parameters from a parent during inflation.
    return ViewDataBinding.<BookingDetailsBinding>inflateInternal(inflater, R.layout.booking_details, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from booking_details instead of creating one,
   * again using the default component.
   */
  public static BookingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, so the cast narrows it to this type;
    // if the object it returns is not a BookingDetailsBinding, the cast throws ClassCastException.
    return (BookingDetailsBinding)bind(component, view, R.layout.booking_details);
  }
}
