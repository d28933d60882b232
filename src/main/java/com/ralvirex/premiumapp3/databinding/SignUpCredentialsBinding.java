/*
 * Holds typed references to the seven views of the sign_up_credentials layout, including two
 * CardViewEditText controls from the ui.controls package, and offers static factories that inflate
 * or attach to the layout. Inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout id, and bind overloads go through ViewDataBinding.bind. Each returns the concrete
 * subclass, which sets these final fields once in its constructor.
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
 * Typed view holder for R.layout.sign_up_credentials.
 */
public abstract class SignUpCredentialsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout credentialsBackground;

  @NonNull
  public final TextView credentialsCheers;

  @NonNull
  public final MaterialCardView credentialsConfirm;

  @NonNull
  public final TextView credentialsDescription;

  /**
   * Typed as CardViewEditText rather than a platform view, so that control's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final CardViewEditText credentialsEmail;

  @NonNull
  public final CardViewEditText credentialsPassword;

  @NonNull
  public final TextView credentialsTitle;

  /**
   * Parameters follow the field names alphabetically. The two CardViewEditText and three TextView
   * arguments share types, so a subclass must keep this order or views would swap with no cast
   * failing.
   */
  protected SignUpCredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout credentialsBackground, TextView credentialsCheers,
      MaterialCardView credentialsConfirm, TextView credentialsDescription,
      CardViewEditText credentialsEmail, CardViewEditText credentialsPassword,
      TextView credentialsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.credentialsBackground = credentialsBackground;
    this.credentialsCheers = credentialsCheers;
    this.credentialsConfirm = credentialsConfirm;
    this.credentialsDescription = credentialsDescription;
    this.credentialsEmail = credentialsEmail;
    this.credentialsPassword = credentialsPassword;
    this.credentialsTitle = credentialsTitle;
  }

  @NonNull
  public static SignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. attachToRoot chooses between adding the tree to root and using root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignUpCredentialsBinding>inflateInternal(inflater, R.layout.sign_up_credentials, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the tree detached.
    return ViewDataBinding.<SignUpCredentialsBinding>inflateInternal(inflater, R.layout.sign_up_credentials, null, false, component);
  }

  public static SignUpCredentialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpCredentialsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a sign_up_credentials tree, and the result is cast to this
    // type.
    return (SignUpCredentialsBinding)bind(component, view, R.layout.sign_up_credentials);
  }
}
