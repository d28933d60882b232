/*
 * Declares the meeting point screen's ten named views as final fields. Among them are a
 * FrameLayout map container, a RecyclerView for the points, two TextViews, two MaterialCardViews
 * and the RelativeLayout root meetingPointScreen. Static inflate overloads create the tree from
 * meeting_point_screen, and bind overloads wrap an existing one. Every form ends in a
 * ViewDataBinding call carrying that layout id, with DataBindingUtil's default component unless
 * the caller gives one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.meeting_point_screen.
 */
public abstract class MeetingPointScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bottomSheetBackground;

  @NonNull
  public final MaterialCardView confirm;

  @NonNull
  public final LottieAnimationView currentLocationGraphic;

  /**
   * Filled from slot 8 of the mapped array, keyed by R.id.listMeetingPoints.
   */
  @NonNull
  public final RecyclerView listMeetingPoints;

  @NonNull
  public final FrameLayout locationMap;

  @NonNull
  public final RelativeLayout meetingFooter;

  @NonNull
  public final RelativeLayout meetingPointScreen;

  @NonNull
  public final RelativeLayout pickupLocation;

  @NonNull
  public final TextView txtMeetingInstructions;

  @NonNull
  public final TextView txtPopularName;

  /**
   * Stores each view once. MeetingPointScreenBindingImpl passes them cast from its mapped array,
   * with 0 as _localFieldCount because it watches no observable values.
   */
  protected MeetingPointScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView bottomSheetBackground, MaterialCardView confirm,
      LottieAnimationView currentLocationGraphic, RecyclerView listMeetingPoints,
      FrameLayout locationMap, RelativeLayout meetingFooter, RelativeLayout meetingPointScreen,
      RelativeLayout pickupLocation, TextView txtMeetingInstructions, TextView txtPopularName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetBackground = bottomSheetBackground;
    this.confirm = confirm;
    this.currentLocationGraphic = currentLocationGraphic;
    this.listMeetingPoints = listMeetingPoints;
    this.locationMap = locationMap;
    this.meetingFooter = meetingFooter;
    this.meetingPointScreen = meetingPointScreen;
    this.pickupLocation = pickupLocation;
    this.txtMeetingInstructions = txtMeetingInstructions;
    this.txtPopularName = txtPopularName;
  }

  @NonNull
  public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeetingPointScreenBinding>inflateInternal(inflater, R.layout.meeting_point_screen, root, attachToRoot, component);
  }

  @NonNull
  public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root layout_ attributes
    // are not resolved against any parent.
    return ViewDataBinding.<MeetingPointScreenBinding>inflateInternal(inflater, R.layout.meeting_point_screen, null, false, component);
  }

  public static MeetingPointScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeetingPointScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from meeting_point_screen instead of inflating a new tree,
    // exposing the same typed fields.
    return (MeetingPointScreenBinding)bind(component, view, R.layout.meeting_point_screen);
  }
}
