/*
 * Exposes the close icon and the update card of the version update layout as typed final fields
 * and leaves the root view out. The inflate overloads create the view tree from
 * R.layout.version_update_required, and the bind overloads wrap a tree already inflated from it.
 * Either path returns a subclass instance that sets both fields through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.version_update_required.
 */
public abstract class VersionUpdateRequiredBinding extends ViewDataBinding {
  @NonNull
  public final IconicsTextView close;

  @NonNull
  public final MaterialCardView updateBtn;

  /**
   * close must come before updateBtn, since the subclass passes its slots by position.
   */
  protected VersionUpdateRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsTextView close, MaterialCardView updateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VersionUpdateRequiredBinding>inflateInternal(inflater, R.layout.version_update_required, root, attachToRoot, component);
  }

  @NonNull
  public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VersionUpdateRequiredBinding>inflateInternal(inflater, R.layout.version_update_required, null, false, component);
  }

  public static VersionUpdateRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionUpdateRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (VersionUpdateRequiredBinding)bind(component, view, R.layout.version_update_required);
  }
}
