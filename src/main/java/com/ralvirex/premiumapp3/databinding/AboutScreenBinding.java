/*
 * Gives typed, non-null access to the views in the about_screen layout: the title and address
 * text, contact cards, links and the credits, privacy and terms buttons. Callers get an instance
 * from one of the static inflate methods or from bind on an existing view. These all go through
 * ViewDataBinding, which creates the concrete subclass that fills these fields through the
 * protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract so that code works against this fixed set of fields, while the subclass handles the
 * actual view lookup and rebinding.
 */
public abstract class AboutScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutBg;

  @NonNull
  public final RelativeLayout aboutBottomFrame;

  @NonNull
  public final LinearLayout aboutTopFrame;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final MaterialCardView email;

  @NonNull
  public final MaterialCardView facebook;

  @NonNull
  public final LinearLayout igoContainer;

  @NonNull
  public final FlexboxLayout links;

  @NonNull
  public final MaterialCardView phone;

  @NonNull
  public final MaterialCardView twitter;

  @NonNull
  public final Button viewCredits;

  @NonNull
  public final MaterialCardView viewIgo;

  @NonNull
  public final Button viewPrivacyPolicy;

  @NonNull
  public final Button viewTos;

  @NonNull
  public final MaterialCardView website;

  /**
   * The view arguments arrive in the same order as the fields and are stored unchanged.
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its list of observed
   * fields.
   */
  protected AboutScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutBg, RelativeLayout aboutBottomFrame, LinearLayout aboutTopFrame,
      TextView address, TextView appTitle, MaterialCardView email, MaterialCardView facebook,
      LinearLayout igoContainer, FlexboxLayout links, MaterialCardView phone,
      MaterialCardView twitter, Button viewCredits, MaterialCardView viewIgo,
      Button viewPrivacyPolicy, Button viewTos, MaterialCardView website) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBg = aboutBg;
    this.aboutBottomFrame = aboutBottomFrame;
    this.aboutTopFrame = aboutTopFrame;
    this.address = address;
    this.appTitle = appTitle;
    this.email = email;
    this.facebook = facebook;
    this.igoContainer = igoContainer;
    this.links = links;
    this.phone = phone;
    this.twitter = twitter;
    this.viewCredits = viewCredits;
    this.viewIgo = viewIgo;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewTos = viewTos;
    this.website = website;
  }

  /**
   * Uses the app-wide default DataBindingComponent. root supplies layout parameters, and
   * attachToRoot decides whether the new views are also added to it.
   */
  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.about_screen; ViewDataBinding picks and builds the binding class for that
    // layout.
    return ViewDataBinding.<AboutScreenBinding>inflateInternal(inflater, R.layout.about_screen, root, attachToRoot, component);
  }

  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AboutScreenBinding>inflateInternal(inflater, R.layout.about_screen, null, false, component);
  }

  /**
   * view must be the root of an about_screen layout. Binding a view from some other layout makes
   * the cast in the overload below fail.
   */
  public static AboutScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.about_screen, and its result is cast to this type.
    return (AboutScreenBinding)bind(component, view, R.layout.about_screen);
  }
}
