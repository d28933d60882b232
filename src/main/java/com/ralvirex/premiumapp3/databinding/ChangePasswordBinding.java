/*
 * Holds typed references to the six views of the change_password layout: a title, three
 * CardViewEditText inputs, a confirm card and the root RelativeLayout. Inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.change_password, and bind overloads call
 * ViewDataBinding.bind with the same id, so the library supplies the concrete binding. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * The fields are final and set once by the constructor; the root of the layout is exposed as
 * nameBackground.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView changePasswordConfirm;

  @NonNull
  public final CardViewEditText confirmPassword;

  @NonNull
  public final RelativeLayout nameBackground;

  @NonNull
  public final CardViewEditText newPassword;

  @NonNull
  public final CardViewEditText oldPassword;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Parameters come in field name order, not layout order, so a subclass must pass each view to
   * its matching parameter; ChangePasswordBindingImpl passes a local field count of 0.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView changePasswordConfirm, CardViewEditText confirmPassword,
      RelativeLayout nameBackground, CardViewEditText newPassword, CardViewEditText oldPassword,
      TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordConfirm = changePasswordConfirm;
    this.confirmPassword = confirmPassword;
    this.nameBackground = nameBackground;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.passwordTitle = passwordTitle;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the overload below, which inflates with a null parent and attachToRoot false,
    // leaving the returned root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, null, false, component);
  }

  public static ChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding by the layout id, and the result is cast to this type.
    return (ChangePasswordBinding)bind(component, view, R.layout.change_password);
  }
}
