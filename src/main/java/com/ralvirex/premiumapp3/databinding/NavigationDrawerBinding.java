/*
 * Exposes eighteen views of the navigation drawer layout as public final fields: text, image, card
 * and layout views, one RecyclerView and one plain View. A subclass constructor supplies every
 * view once, already cast. The static inflate and bind methods build an instance for
 * R.layout.navigation_drawer, either through a LayoutInflater or from a view that is already
 * inflated. The overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class NavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutCompany;

  @NonNull
  public final LinearLayout aboutCompanyLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout btnBar;

  @NonNull
  public final IconicsTextView btnCallUs;

  @NonNull
  public final TextView btnSignOut;

  @NonNull
  public final MaterialCardView drawerCard;

  @NonNull
  public final View drawerShadow;

  @NonNull
  public final ImageView igoIcon;

  @NonNull
  public final RecyclerView leftDrawer;

  @NonNull
  public final LinearLayout nameBar;

  @NonNull
  public final RelativeLayout navigationBackground;

  @NonNull
  public final TextView userFirstName;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final ImageView userInfoImage;

  @NonNull
  public final ImageView userInfoImageBlank;

  @NonNull
  public final MaterialCardView userInfoImageContainer;

  @NonNull
  public final TextView viewProfile;

  /**
   * Arguments arrive in alphabetical order of field name, and the subclass must match that order
   * when casting its bindings slots. Swapping two views of the same type, such as two TextViews,
   * would still compile but would wire the wrong view to the field.
   */
  protected NavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutCompany, LinearLayout aboutCompanyLayout, TextView appVersion, LinearLayout btnBar,
      IconicsTextView btnCallUs, TextView btnSignOut, MaterialCardView drawerCard, View drawerShadow,
      ImageView igoIcon, RecyclerView leftDrawer, LinearLayout nameBar,
      RelativeLayout navigationBackground, TextView userFirstName, RelativeLayout userInfo,
      ImageView userInfoImage, ImageView userInfoImageBlank, MaterialCardView userInfoImageContainer,
      TextView viewProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCompany = aboutCompany;
    this.aboutCompanyLayout = aboutCompanyLayout;
    this.appVersion = appVersion;
    this.btnBar = btnBar;
    this.btnCallUs = btnCallUs;
    this.btnSignOut = btnSignOut;
    this.drawerCard = drawerCard;
    this.drawerShadow = drawerShadow;
    this.igoIcon = igoIcon;
    this.leftDrawer = leftDrawer;
    this.nameBar = nameBar;
    this.navigationBackground = navigationBackground;
    this.userFirstName = userFirstName;
    this.userInfo = userInfo;
    this.userInfoImage = userInfoImage;
    this.userInfoImageBlank = userInfoImageBlank;
    this.userInfoImageContainer = userInfoImageContainer;
    this.viewProfile = viewProfile;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component read from DataBindingUtil at the
    // time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the drawer is added to root; with false, root only supplies layout
    // params for the returned view.
    return ViewDataBinding.<NavigationDrawerBinding>inflateInternal(inflater, R.layout.navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the drawer is returned detached and without layout params derived
    // from a parent.
    return ViewDataBinding.<NavigationDrawerBinding>inflateInternal(inflater, R.layout.navigation_drawer, null, false, component);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by the navigation_drawer layout id and casts the
    // result to this type.
    return (NavigationDrawerBinding)bind(component, view, R.layout.navigation_drawer);
  }
}
