/*
 * Holds typed references to the five views of the sent_reset layout: a background RelativeLayout,
 * a confirm card and three text views. Static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with this layout id, and bind overloads attach to an existing
 * tree through ViewDataBinding.bind. Either way the caller gets the concrete subclass, whose
 * constructor fills these final fields once.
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

/**
 * Typed view holder for R.layout.sent_reset.
 */
public abstract class SentResetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout sentResetBackground;

  @NonNull
  public final MaterialCardView sentResetConfirm;

  @NonNull
  public final TextView sentResetDescription;

  @NonNull
  public final TextView sentResetDescription2;

  @NonNull
  public final TextView sentResetTitle;

  /**
   * Three of the five parameters are TextViews, so a subclass that passed its array entries out of
   * this alphabetical order would swap texts without any cast failing.
   */
  protected SentResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout sentResetBackground, MaterialCardView sentResetConfirm,
      TextView sentResetDescription, TextView sentResetDescription2, TextView sentResetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sentResetBackground = sentResetBackground;
    this.sentResetConfirm = sentResetConfirm;
    this.sentResetDescription = sentResetDescription;
    this.sentResetDescription2 = sentResetDescription2;
    this.sentResetTitle = sentResetTitle;
  }

  @NonNull
  public static SentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The tree is added to root only when attachToRoot is true;
    // otherwise root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SentResetBinding>inflateInternal(inflater, R.layout.sent_reset, root, attachToRoot, component);
  }

  @NonNull
  public static SentResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the tree is created detached.
    return ViewDataBinding.<SentResetBinding>inflateInternal(inflater, R.layout.sent_reset, null, false, component);
  }

  public static SentResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentResetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a sent_reset tree, and the result is cast to this type.
    return (SentResetBinding)bind(component, view, R.layout.sent_reset);
  }
}
