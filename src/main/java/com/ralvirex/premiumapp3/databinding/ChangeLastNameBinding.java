/*
 * Holds typed references to the views of the change_last_name layout and creates them by inflating
 * that layout or by wrapping an inflated view. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.change_last_name, and both bind overloads end in
 * ViewDataBinding.bind with that id, so the library picks the concrete binding for this layout.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent().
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.google.android.material.card.MaterialCardView;

/**
 * All five view fields are final and are assigned only in the constructor, so an instance stays
 * tied to one view tree.
 */
public abstract class ChangeLastNameBinding extends ViewDataBinding {
  @NonNull
  public final CardViewEditText changeLastName;

  @NonNull
  public final MaterialCardView changeLastNameConfirm;

  @NonNull
  public final CardViewEditText lastNamePassword;

  @NonNull
  public final TextView lastNameTitle;

  @NonNull
  public final RelativeLayout nameBackground;

  /**
   * _localFieldCount is passed on to the superclass as the number of observable fields;
   * ChangeLastNameBindingImpl supplies 0.
   */
  protected ChangeLastNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardViewEditText changeLastName, MaterialCardView changeLastNameConfirm,
      CardViewEditText lastNamePassword, TextView lastNameTitle, RelativeLayout nameBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLastName = changeLastName;
    this.changeLastNameConfirm = changeLastNameConfirm;
    this.lastNamePassword = lastNamePassword;
    this.lastNameTitle = lastNameTitle;
    this.nameBackground = nameBackground;
  }

  @NonNull
  public static ChangeLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeLastNameBinding>inflateInternal(inflater, R.layout.change_last_name, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with a null parent and attachToRoot false,
    // so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeLastNameBinding>inflateInternal(inflater, R.layout.change_last_name, null, false, component);
  }

  public static ChangeLastNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeLastNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up through the layout id, and the result is cast to this type.
    return (ChangeLastNameBinding)bind(component, view, R.layout.change_last_name);
  }
}
