/*
 * Wraps the meeting point row layout, whose only named view is the TextView txtText. The inflate
 * overloads create a new row from meeting_point_list_item, and the bind overloads wrap a row view
 * already inflated. Each non-deprecated form passes DataBindingUtil's default component to its
 * deprecated twin.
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
 * Typed view holder for R.layout.meeting_point_list_item, one meeting point row.
 */
public abstract class MeetingPointListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtText;

  /**
   * txtText is the row's root view itself, since MeetingPointListItemBindingImpl takes it from
   * slot 0 of the mapped array.
   */
  protected MeetingPointListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtText = txtText;
  }

  @NonNull
  public static MeetingPointListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false for attachToRoot returns the row unattached while still sizing it with root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeetingPointListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeetingPointListItemBinding>inflateInternal(inflater, R.layout.meeting_point_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeetingPointListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeetingPointListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MeetingPointListItemBinding>inflateInternal(inflater, R.layout.meeting_point_list_item, null, false, component);
  }

  /**
   * Creates the binding for a view already inflated from meeting_point_list_item, reusing its
   * TextView instead of inflating a new one.
   */
  public static MeetingPointListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeetingPointListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeetingPointListItemBinding)bind(component, view, R.layout.meeting_point_list_item);
  }
}
