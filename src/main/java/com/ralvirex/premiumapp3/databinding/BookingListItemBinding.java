/*
 * Declares the view fields for one booking list row and the static factories that create or attach
 * a binding for R.layout.booking_list_item. The generated subclass calls the constructor with
 * views already located, and the constructor registers the two stage-box includes as contained
 * bindings. The factory overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

public abstract class BookingListItemBinding extends ViewDataBinding {
  // views
  public final MaterialCardView activeBadge;

  public final FrameLayout badges;

  public final RelativeLayout bookingContentLayout;

  public final MaterialCardView cancelledBadge;

  public final StageBoxBookingListBinding destinationBox;

  public final StageBoxBookingListBinding pickupBox;

  public final TextView pickupDate;

  public final MaterialCardView stagesCard;

  /**
   * Every field is final and set once here. setContainedBinding links each include to this binding
   * as its parent, so the include's rebinds follow this row's binding.
   */
  protected BookingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView activeBadge,
      FrameLayout badges,
      RelativeLayout bookingContentLayout,
      MaterialCardView cancelledBadge,
      StageBoxBookingListBinding destinationBox,
      StageBoxBookingListBinding pickupBox,
      TextView pickupDate,
      MaterialCardView stagesCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeBadge = activeBadge;
    this.badges = badges;
    this.bookingContentLayout = bookingContentLayout;
    this.cancelledBadge = cancelledBadge;
    this.destinationBox = destinationBox;
    setContainedBinding(this.destinationBox);
    this.pickupBox = pickupBox;
    setContainedBinding(this.pickupBox);
    this.pickupDate = pickupDate;
    this.stagesCard = stagesCard;
  }

  @Deprecated
  public static BookingListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the row into root, attaching it only when attachToRoot is true, and
    // returns the binding created for the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.booking_list_item, root, attachToRoot, component);
  }

  @Deprecated
  public static BookingListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the row is created detached from any ViewGroup.
    return ViewDataBinding.inflateInternal(inflater, R.layout.booking_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from booking_list_item instead of inflating a new one, using the
   * default component.
   */
  public static BookingListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingListItemBinding bind(View view, Object component) {
    return (BookingListItemBinding)bind(component, view, R.layout.booking_list_item);
  }

  public static BookingListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookingListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
