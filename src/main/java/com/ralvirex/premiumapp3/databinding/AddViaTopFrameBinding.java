/*
 * Holds the three views of the add_via_top_frame layout, a FloatingButton, a RecyclerView and a
 * MaterialCardView, along with the inflate and bind entry points for that layout.
 * AddViaScreenBinding keeps an instance of it for the include in its own layout.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AddViaTopFrameBinding extends ViewDataBinding {
  @NonNull
  public final FloatingButton confirm;

  @NonNull
  public final RecyclerView stageRecyclerView;

  @NonNull
  public final MaterialCardView viaAddressCard;

  /**
   * Stores the views in the parameter order confirm, stageRecyclerView, viaAddressCard, so a
   * subclass must pass them in that order.
   */
  protected AddViaTopFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingButton confirm, RecyclerView stageRecyclerView, MaterialCardView viaAddressCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.stageRecyclerView = stageRecyclerView;
    this.viaAddressCard = viaAddressCard;
  }

  /**
   * Inflates against parent with the default component; attachToParent decides whether the root is
   * added to parent.
   */
  @NonNull
  public static AddViaTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddViaTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Does the actual inflating through inflateInternal with the add_via_top_frame layout id.
    return ViewDataBinding.<AddViaTopFrameBinding>inflateInternal(inflater, R.layout.add_via_top_frame, parent, attachToParent, component);
  }

  @NonNull
  public static AddViaTopFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component and inflates with no parent.
   */
  @Deprecated
  @NonNull
  public static AddViaTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddViaTopFrameBinding>inflateInternal(inflater, R.layout.add_via_top_frame, null, false, component);
  }

  /**
   * Wraps an existing add_via_top_frame view rather than inflating a new one.
   */
  public static AddViaTopFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddViaTopFrameBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddViaTopFrameBinding)bind(component, view, R.layout.add_via_top_frame);
  }
}
