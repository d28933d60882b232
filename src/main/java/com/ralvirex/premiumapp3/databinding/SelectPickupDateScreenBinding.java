/*
 * Holds typed references to the eleven views of the select_pickup_date_screen layout, from the
 * root RelativeLayout to the cards, rows and text views inside it, and offers static factories to
 * inflate or attach a binding. Inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and bind overloads end in ViewDataBinding.bind; both return the concrete subclass
 * built over the view tree. All references are final and assigned once in the protected
 * constructor.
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

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.select_pickup_date_screen.
 */
public abstract class SelectPickupDateScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addDateCard;

  /**
   * An IconicsTextView from the Iconics library, kept with its own type so its icon methods can be
   * called without a cast.
   */
  @NonNull
  public final IconicsTextView asapIcon;

  @NonNull
  public final LinearLayout confirmAsapPick;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView orAsap;

  @NonNull
  public final RelativeLayout selectPickupDateScreen;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final MaterialCardView timeConfirm;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView txtSelectDateTitleText;

  /**
   * Parameters are in alphabetical order of field name. A subclass must pass its view-array
   * entries in exactly this order, or views of the same type, such as the several TextViews, would
   * be swapped silently because every cast still succeeds.
   */
  protected SelectPickupDateScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addDateCard, IconicsTextView asapIcon, LinearLayout confirmAsapPick,
      LinearLayout date, TextView dateValue, TextView orAsap,
      RelativeLayout selectPickupDateScreen, LinearLayout time, MaterialCardView timeConfirm,
      TextView timeValue, TextView txtSelectDateTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDateCard = addDateCard;
    this.asapIcon = asapIcon;
    this.confirmAsapPick = confirmAsapPick;
    this.date = date;
    this.dateValue = dateValue;
    this.orAsap = orAsap;
    this.selectPickupDateScreen = selectPickupDateScreen;
    this.time = time;
    this.timeConfirm = timeConfirm;
    this.timeValue = timeValue;
    this.txtSelectDateTitleText = txtSelectDateTitleText;
  }

  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. With attachToRoot true the tree is
    // added to root; with false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectPickupDateScreenBinding>inflateInternal(inflater, R.layout.select_pickup_date_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the tree unattached, with no parent layout parameters.
    return ViewDataBinding.<SelectPickupDateScreenBinding>inflateInternal(inflater, R.layout.select_pickup_date_screen, null, false, component);
  }

  public static SelectPickupDateScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPickupDateScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout, and the result is cast to this type.
    return (SelectPickupDateScreenBinding)bind(component, view, R.layout.select_pickup_date_screen);
  }
}
