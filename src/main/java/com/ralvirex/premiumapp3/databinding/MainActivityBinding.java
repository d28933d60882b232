/*
 * Declares the main activity layout's thirteen named views as final fields and offers static ways
 * to obtain them. The inflate overloads build the views from main_activity, and the bind overloads
 * attach to a view tree that already exists. Each non-deprecated overload forwards to its
 * deprecated twin with DataBindingUtil's default component, which is null unless one was set.
 * Those twins call into ViewDataBinding with the fixed layout id. MainActivityBindingImpl fills
 * the fields once in its constructor, so they never change afterwards.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvirex.premiumapp3.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.ui.controls.FallDownToast;
import com.ralvirex.premiumapp3.ui.controls.NavigationButton;

/**
 * Typed view holder for R.layout.main_activity, the activity's content view.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companySlogan;

  @NonNull
  public final LinearLayout companyTitle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout dimmerPanel;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainerBase;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NavigationButton navigationFab;

  @NonNull
  public final LottieAnimationView startingAnimation;

  @NonNull
  public final FallDownToast toast;

  /**
   * Assigns every field exactly once from views the caller has already cast. _localFieldCount is
   * the number of observable values the subclass watches; MainActivityBindingImpl passes 0.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyName, TextView companySlogan, LinearLayout companyTitle,
      CoordinatorLayout coordinatorLayout, FrameLayout dimmerPanel, DrawerLayout drawerLayout,
      FrameLayout fragmentContainer, FrameLayout fragmentContainerBase, View loadingBackground,
      ProgressBar loadingProgressBar, NavigationButton navigationFab,
      LottieAnimationView startingAnimation, FallDownToast toast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.companySlogan = companySlogan;
    this.companyTitle = companyTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.dimmerPanel = dimmerPanel;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerBase = fragmentContainerBase;
    this.loadingBackground = loadingBackground;
    this.loadingProgressBar = loadingProgressBar;
    this.navigationFab = navigationFab;
    this.startingAnimation = startingAnimation;
    this.toast = toast;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout_ attributes on the layout's root
    // element are not resolved against any parent.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over views already inflated from main_activity instead of inflating a new
    // tree, and casts the result to this type.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
