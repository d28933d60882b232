/*
 * Abstract typed holder for the change-email layout, exposing its two CardViewEditText inputs,
 * confirm card, title and background as final fields filled once by a concrete binding's
 * constructor. The static inflate and bind overloads route to ViewDataBinding with
 * R.layout.change_email, and the overloads without a component use DataBindingUtil's default
 * component.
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
import com.google.android.material.card.MaterialCardView;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;

/**
 * Typed view holder for R.layout.change_email.
 */
public abstract class ChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final CardViewEditText changeEmail;

  @NonNull
  public final MaterialCardView changeEmailConfirm;

  @NonNull
  public final CardViewEditText emailPassword;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final RelativeLayout nameBackground;

  /**
   * Views arrive in the order of this parameter list, and _localFieldCount tells ViewDataBinding
   * how many observable fields the subclass will register.
   */
  protected ChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardViewEditText changeEmail, MaterialCardView changeEmailConfirm,
      CardViewEditText emailPassword, TextView emailTitle, RelativeLayout nameBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmail = changeEmail;
    this.changeEmailConfirm = changeEmailConfirm;
    this.emailPassword = emailPassword;
    this.emailTitle = emailTitle;
    this.nameBackground = nameBackground;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeEmailBinding>inflateInternal(inflater, R.layout.change_email, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout parameters until the caller
    // adds it.
    return ViewDataBinding.<ChangeEmailBinding>inflateInternal(inflater, R.layout.change_email, null, false, component);
  }

  public static ChangeEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from change_email, such as one from a plain LayoutInflater,
    // and casts the mapper's result to this type.
    return (ChangeEmailBinding)bind(component, view, R.layout.change_email);
  }
}
