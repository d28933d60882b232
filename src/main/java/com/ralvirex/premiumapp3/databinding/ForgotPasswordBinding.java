/*
 * Exposes the five views of the forgot_password layout as final public fields: a title, a
 * description, an email CardViewEditText, a confirm MaterialCardView and a RelativeLayout
 * background. The protected constructor assigns each field once from views a subclass has already
 * found and cast. The static inflate overloads build the view tree from R.layout.forgot_password,
 * and bind wraps a tree that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Every path therefore ends in
 * inflateInternal or the base bind with this one layout id.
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

public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotDescription;

  @NonNull
  public final CardViewEditText forgotEmail;

  /**
   * The Impl class fills this field from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final RelativeLayout forgotPasswordBackground;

  @NonNull
  public final MaterialCardView forgotPasswordConfirm;

  @NonNull
  public final TextView forgotTitle;

  /**
   * The parameters come in alphabetical order of field name. A subclass must cast its array slots
   * in this exact order, or each field would receive the wrong view.
   */
  protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotDescription, CardViewEditText forgotEmail,
      RelativeLayout forgotPasswordBackground, MaterialCardView forgotPasswordConfirm,
      TextView forgotTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotDescription = forgotDescription;
    this.forgotEmail = forgotEmail;
    this.forgotPasswordBackground = forgotPasswordBackground;
    this.forgotPasswordConfirm = forgotPasswordConfirm;
    this.forgotTitle = forgotTitle;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater rules, attachToRoot true adds the new tree to root, while false
    // uses root only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this class to forgot_password. The cast inside
    // inflateInternal relies on the binding created for that id being of this type.
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, null, false, component);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View view) {
    // Fills in the default component and delegates, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a forgot_password tree.
    return (ForgotPasswordBinding)bind(component, view, R.layout.forgot_password);
  }
}
