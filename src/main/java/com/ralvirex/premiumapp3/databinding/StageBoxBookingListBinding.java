/*
 * Exposes the six views of a booking-list stage row as final fields that the concrete subclass
 * sets through the protected constructor. These are the address and title text, a divider, filled
 * and hollow dots and a dotted line. The inflate and bind factories forward, via DataBindingUtil's
 * default component, to the library calls that take R.layout.stage_box_booking_list.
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
import com.ralvirex.premiumapp3.ui.controls.DottedLine;

/**
 * Typed view holder for R.layout.stage_box_booking_list, one stage of a booking list row.
 */
public abstract class StageBoxBookingListBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final View div;

  @NonNull
  public final View dot;

  /**
   * The second dot view beside dot; both are plain Views, so only the id tells them apart.
   */
  @NonNull
  public final View dotHollow;

  @NonNull
  public final DottedLine dottedLine;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical field order. dot, dotHollow and div are all plain Views, so
   * swapping them would still compile.
   */
  protected StageBoxBookingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, View div, View dot, View dotHollow, DottedLine dottedLine,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.div = div;
    this.dot = dot;
    this.dotHollow = dotHollow;
    this.dottedLine = dottedLine;
    this.title = title;
  }

  @NonNull
  public static StageBoxBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StageBoxBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StageBoxBookingListBinding>inflateInternal(inflater, R.layout.stage_box_booking_list, root, attachToRoot, component);
  }

  @NonNull
  public static StageBoxBookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StageBoxBookingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root view stays unattached.
    return ViewDataBinding.<StageBoxBookingListBinding>inflateInternal(inflater, R.layout.stage_box_booking_list, null, false, component);
  }

  public static StageBoxBookingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageBoxBookingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for R.layout.stage_box_booking_list being this type.
    return (StageBoxBookingListBinding)bind(component, view, R.layout.stage_box_booking_list);
  }
}
