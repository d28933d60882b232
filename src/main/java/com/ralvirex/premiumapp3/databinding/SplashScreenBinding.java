/*
 * Gives typed access to the splash screen layout's views and the static entry points that create
 * or attach its binding. The inflate overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.splash_screen to inflateInternal. bind does the same for an existing view. The concrete
 * subclass supplies companyTag through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

/**
 * Typed view holder for R.layout.splash_screen.
 */
public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyTag;

  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyTag = companyTag;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left unattached.
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, null, false, component);
  }

  public static SplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.splash_screen being a
    // SplashScreenBinding.
    return (SplashScreenBinding)bind(component, view, R.layout.splash_screen);
  }
}
