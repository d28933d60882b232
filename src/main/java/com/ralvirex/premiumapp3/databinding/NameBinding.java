/*
 * Declares the name step's six views as final fields: a RelativeLayout background, a title and a
 * description TextView, two CardViewEditText inputs and a MaterialCardView confirm. Static inflate
 * overloads create them from the name layout, and bind overloads wrap an existing tree. The
 * non-deprecated forms add DataBindingUtil's default component and forward to the deprecated ones,
 * which call ViewDataBinding with R.layout.name.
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
 * Typed view holder for R.layout.name, the registration step that asks for the first and last name.
 */
public abstract class NameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout nameBackground;

  @NonNull
  public final MaterialCardView nameConfirm;

  @NonNull
  public final TextView nameDescription;

  @NonNull
  public final CardViewEditText nameFirstName;

  @NonNull
  public final CardViewEditText nameLastName;

  @NonNull
  public final TextView nameTitle;

  /**
   * Each field is set once here from views the subclass has already cast, so they stay fixed for
   * the binding's life.
   */
  protected NameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout nameBackground, MaterialCardView nameConfirm, TextView nameDescription,
      CardViewEditText nameFirstName, CardViewEditText nameLastName, TextView nameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameBackground = nameBackground;
    this.nameConfirm = nameConfirm;
    this.nameDescription = nameDescription;
    this.nameFirstName = nameFirstName;
    this.nameLastName = nameLastName;
    this.nameTitle = nameTitle;
  }

  @NonNull
  public static NameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false returns it detached but sized by root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NameBinding>inflateInternal(inflater, R.layout.name, root, attachToRoot, component);
  }

  @NonNull
  public static NameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root element are not resolved
    // against one.
    return ViewDataBinding.<NameBinding>inflateInternal(inflater, R.layout.name, null, false, component);
  }

  public static NameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NameBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a tree already inflated from R.layout.name rather than inflating
    // again.
    return (NameBinding)bind(component, view, R.layout.name);
  }
}
