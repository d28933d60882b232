/*
 * Holds typed references to the five views of the select_payment_screen layout and offers static
 * factories that create a binding or attach one to an existing tree. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind, so callers receive a concrete subclass built over the view tree. The
 * fields are final and set once by the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.select_payment_screen.
 */
public abstract class SelectPaymentScreenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final MaterialCardView selectPaymentConfirm;

  @NonNull
  public final RelativeLayout selectPaymentScreen;

  @NonNull
  public final TextView txtSelectPaymentTitleText;

  /**
   * Typed as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View whiteCover;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its array entries
   * in exactly this order. _localFieldCount goes to ViewDataBinding to size its tracking of
   * observed fields.
   */
  protected SelectPaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView paymentRecyclerView, MaterialCardView selectPaymentConfirm,
      RelativeLayout selectPaymentScreen, TextView txtSelectPaymentTitleText, View whiteCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentRecyclerView = paymentRecyclerView;
    this.selectPaymentConfirm = selectPaymentConfirm;
    this.selectPaymentScreen = selectPaymentScreen;
    this.txtSelectPaymentTitleText = txtSelectPaymentTitleText;
    this.whiteCover = whiteCover;
  }

  @NonNull
  public static SelectPaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true the view is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectPaymentScreenBinding>inflateInternal(inflater, R.layout.select_payment_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPaymentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new tree has no parent and no parent layout
    // parameters are applied.
    return ViewDataBinding.<SelectPaymentScreenBinding>inflateInternal(inflater, R.layout.select_payment_screen, null, false, component);
  }

  public static SelectPaymentScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPaymentScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout, and the returned binding is cast to this
    // type.
    return (SelectPaymentScreenBinding)bind(component, view, R.layout.select_payment_screen);
  }
}
