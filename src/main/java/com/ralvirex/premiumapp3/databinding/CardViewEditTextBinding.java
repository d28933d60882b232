/*
 * Abstract typed holder for the edit-text card layout, keeping its card, text field and
 * password-visibility icon as final fields set once by a concrete binding's constructor. The
 * inflate and bind overloads resolve to ViewDataBinding with R.layout.card_view_edit_text, and
 * those without a component argument use DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.card_view_edit_text, the content of a CardViewEditText.
 */
public abstract class CardViewEditTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final IconicsTextView passwordVisibility;

  /**
   * The card is the layout's root; the concrete binding passes it as container, from slot 0,
   * together with 0 local fields.
   */
  protected CardViewEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView container, EditText editText, IconicsTextView passwordVisibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editText = editText;
    this.passwordVisibility = passwordVisibility;
  }

  @NonNull
  public static CardViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardViewEditTextBinding>inflateInternal(inflater, R.layout.card_view_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static CardViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, the card has no layout parameters from a container until the
    // caller attaches it.
    return ViewDataBinding.<CardViewEditTextBinding>inflateInternal(inflater, R.layout.card_view_edit_text, null, false, component);
  }

  public static CardViewEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardViewEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the mapper's result to this type.
    return (CardViewEditTextBinding)bind(component, view, R.layout.card_view_edit_text);
  }
}
