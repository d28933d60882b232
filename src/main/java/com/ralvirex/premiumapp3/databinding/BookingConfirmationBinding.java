/*
 * Declares typed fields for every view of the booking confirmation layout. Besides cards, buttons
 * and text views, it holds ten bindings of included layouts: six BookingDetailBinding rows and
 * four StageBoxBinding stop boxes. The protected constructor, called by the concrete subclass,
 * stores each view and registers each included binding as contained in this one. The static entry
 * points share one path: overloads without a component fetch DataBindingUtil's default component
 * and forward to deprecated overloads. Those call ViewDataBinding.inflateInternal, or bind, with
 * R.layout.booking_confirmation.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class BookingConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookingRef;

  @NonNull
  public final TextView bookingRefValue;

  @NonNull
  public final Button calendarLink;

  @NonNull
  public final MaterialCardView callTaxiBtn;

  @NonNull
  public final IconicsTextView callTaxiIcon;

  @NonNull
  public final MaterialCardView cancel;

  @NonNull
  public final FrameLayout cancelAction;

  @NonNull
  public final IconicsTextView cancelIcon;

  /**
   * This is the binding of an included layout rather than a plain view, so the constructor
   * registers it with setContainedBinding.
   */
  @NonNull
  public final BookingDetailBinding carDetail;

  @NonNull
  public final RelativeLayout confirmPickupScreen;

  @NonNull
  public final BookingDetailBinding costDetail;

  @NonNull
  public final BookingDetailBinding dateDetail;

  /**
   * The stop box for the destination; pickupBox, via1Box and via2Box have the same StageBoxBinding
   * type.
   */
  @NonNull
  public final StageBoxBinding destinationBox;

  @NonNull
  public final MaterialCardView detailsCard;

  @NonNull
  public final MaterialCardView instructionsCard;

  @NonNull
  public final TextView instructionsDescription;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final LinearLayout layoutVendor;

  @NonNull
  public final MaterialCardView newBookingBtn;

  @NonNull
  public final IconicsTextView newBookingIcon;

  @NonNull
  public final BookingDetailBinding paymentDetail;

  @NonNull
  public final StageBoxBinding pickupBox;

  @NonNull
  public final BookingDetailBinding promoDetail;

  @NonNull
  public final TextView readyButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView stagesCard;

  @NonNull
  public final BookingDetailBinding timeDetail;

  @NonNull
  public final TextView titleVendor;

  @NonNull
  public final TextView txtConfirmTitleText;

  @NonNull
  public final TextView txtVendor;

  @NonNull
  public final StageBoxBinding via1Box;

  @NonNull
  public final StageBoxBinding via2Box;

  protected BookingConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookingRef, TextView bookingRefValue, Button calendarLink,
      MaterialCardView callTaxiBtn, IconicsTextView callTaxiIcon, MaterialCardView cancel,
      FrameLayout cancelAction, IconicsTextView cancelIcon, BookingDetailBinding carDetail,
      RelativeLayout confirmPickupScreen, BookingDetailBinding costDetail,
      BookingDetailBinding dateDetail, StageBoxBinding destinationBox,
      MaterialCardView detailsCard, MaterialCardView instructionsCard,
      TextView instructionsDescription, TextView instructionsLabel, LinearLayout layoutVendor,
      MaterialCardView newBookingBtn, IconicsTextView newBookingIcon,
      BookingDetailBinding paymentDetail, StageBoxBinding pickupBox,
      BookingDetailBinding promoDetail, TextView readyButton, ScrollView scrollView,
      MaterialCardView stagesCard, BookingDetailBinding timeDetail, TextView titleVendor,
      TextView txtConfirmTitleText, TextView txtVendor, StageBoxBinding via1Box,
      StageBoxBinding via2Box) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingRef = bookingRef;
    this.bookingRefValue = bookingRefValue;
    this.calendarLink = calendarLink;
    this.callTaxiBtn = callTaxiBtn;
    this.callTaxiIcon = callTaxiIcon;
    this.cancel = cancel;
    this.cancelAction = cancelAction;
    this.cancelIcon = cancelIcon;
    this.carDetail = carDetail;
    // setContainedBinding links the included binding to this one, so executing this binding's
    // pending bindings also runs the child's. Each of the ten included bindings gets the same call
    // right after its field is set, so every field is non-null before registration.
    setContainedBinding(this.carDetail);
    this.confirmPickupScreen = confirmPickupScreen;
    this.costDetail = costDetail;
    setContainedBinding(this.costDetail);
    this.dateDetail = dateDetail;
    setContainedBinding(this.dateDetail);
    this.destinationBox = destinationBox;
    setContainedBinding(this.destinationBox);
    this.detailsCard = detailsCard;
    this.instructionsCard = instructionsCard;
    this.instructionsDescription = instructionsDescription;
    this.instructionsLabel = instructionsLabel;
    this.layoutVendor = layoutVendor;
    this.newBookingBtn = newBookingBtn;
    this.newBookingIcon = newBookingIcon;
    this.paymentDetail = paymentDetail;
    setContainedBinding(this.paymentDetail);
    this.pickupBox = pickupBox;
    setContainedBinding(this.pickupBox);
    this.promoDetail = promoDetail;
    setContainedBinding(this.promoDetail);
    this.readyButton = readyButton;
    this.scrollView = scrollView;
    this.stagesCard = stagesCard;
    this.timeDetail = timeDetail;
    setContainedBinding(this.timeDetail);
    this.titleVendor = titleVendor;
    this.txtConfirmTitleText = txtConfirmTitleText;
    this.txtVendor = txtVendor;
    this.via1Box = via1Box;
    setContainedBinding(this.via1Box);
    this.via2Box = via2Box;
    setContainedBinding(this.via2Box);
  }

  @NonNull
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one, while root and attachToRoot keep
    // their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library maps to it, cast
    // to this type by the generic argument.
    return ViewDataBinding.<BookingConfirmationBinding>inflateInternal(inflater, R.layout.booking_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned root is not in any hierarchy until the caller
    // adds it.
    return ViewDataBinding.<BookingConfirmationBinding>inflateInternal(inflater, R.layout.booking_confirmation, null, false, component);
  }

  @NonNull
  public static BookingConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind looks up or builds the binding for view under the layout id. It
    // returns the base type, which is why this cast is needed.
    return (BookingConfirmationBinding)bind(component, view, R.layout.booking_confirmation);
  }
}
