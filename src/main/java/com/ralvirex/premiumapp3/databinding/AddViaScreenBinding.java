/*
 * Holds the views of the add_via_screen layout, including a nested AddViaTopFrameBinding for an
 * included sub-layout. It offers inflate and bind entry points that pass a binding component to
 * the base class. The constructor stores each view once and makes this binding the container of
 * the nested one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public abstract class AddViaScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingScreen;

  @NonNull
  public final LinearLayout viaBottomFrame;

  @NonNull
  public final ImageView viaGraphic;

  /**
   * This is not a view but the binding of the included top frame. Its own views are reached
   * through it, for example viaTopFrame.confirm.
   */
  @NonNull
  public final AddViaTopFrameBinding viaTopFrame;

  @NonNull
  public final TextView warningDesc;

  @NonNull
  public final TextView warningTitle;

  protected AddViaScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingScreen, LinearLayout viaBottomFrame, ImageView viaGraphic,
      AddViaTopFrameBinding viaTopFrame, TextView warningDesc, TextView warningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingScreen = bookingScreen;
    this.viaBottomFrame = viaBottomFrame;
    this.viaGraphic = viaGraphic;
    this.viaTopFrame = viaTopFrame;
    // Makes this binding the container of viaTopFrame, tying the nested binding's rebind requests
    // to this one. It runs right after the field is assigned, so the registered object is the one
    // just stored.
    setContainedBinding(this.viaTopFrame);
    this.warningDesc = warningDesc;
    this.warningTitle = warningTitle;
  }

  /**
   * Inflates against parent with the default component; the four-argument overload does the work.
   */
  @NonNull
  public static AddViaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddViaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the new root is added to parent, following LayoutInflater
    // rules.
    return ViewDataBinding.<AddViaScreenBinding>inflateInternal(inflater, R.layout.add_via_screen, parent, attachToParent, component);
  }

  @NonNull
  public static AddViaScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddViaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddViaScreenBinding>inflateInternal(inflater, R.layout.add_via_screen, null, false, component);
  }

  /**
   * Wraps an add_via_screen view that was already inflated, passing on the default component.
   */
  public static AddViaScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddViaScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddViaScreenBinding)bind(component, view, R.layout.add_via_screen);
  }
}
