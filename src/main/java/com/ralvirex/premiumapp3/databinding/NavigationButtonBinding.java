/*
 * Declares typed references to the four views of the navigation button layout and the static
 * methods that create them. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to the matching deprecated overload. That overload asks ViewDataBinding
 * to inflate R.layout.navigation_button and returns the binding, while bind does the same for a
 * view that is already inflated. The four fields are set once, by the subclass through the
 * constructor, and are final.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

public abstract class NavigationButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView navigationCard;

  @NonNull
  public final FrameLayout navigationCardLayout;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final FrameLayout navigationIconLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected NavigationButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView navigationCard, FrameLayout navigationCardLayout, ImageView navigationIcon,
      FrameLayout navigationIconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationCard = navigationCard;
    this.navigationCardLayout = navigationCardLayout;
    this.navigationIcon = navigationIcon;
    this.navigationIconLayout = navigationIconLayout;
  }

  @NonNull
  public static NavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read from DataBindingUtil on every call, so a component set there
    // later is picked up by later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationButtonBinding>inflateInternal(inflater, R.layout.navigation_button, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root that gets no layout params from any
    // parent.
    return ViewDataBinding.<NavigationButtonBinding>inflateInternal(inflater, R.layout.navigation_button, null, false, component);
  }

  @NonNull
  public static NavigationButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationButtonBinding)bind(component, view, R.layout.navigation_button);
  }
}
