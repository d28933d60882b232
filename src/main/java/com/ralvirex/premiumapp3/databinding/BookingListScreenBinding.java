/*
 * Gives typed, non-null access to the views of the booking_list_screen layout: tab items for
 * coming-up and completed entries, a RecyclerView inside a SwipeRefreshLayout, empty and error
 * panels, and the header and title. The static inflate and bind methods are the only ways to get
 * an instance. Every one of them ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.booking_list_screen. The concrete subclass then fills the final fields once, in
 * its constructor, so each field keeps the same view for the life of the binding.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds no variables or logic of its own. A subclass must pass every view to the protected
 * constructor, in the constructor's parameter order.
 */
public abstract class BookingListScreenBinding extends ViewDataBinding {
  @NonNull
  public final TabItem bookingListComingUp;

  @NonNull
  public final TabItem bookingListCompleted;

  @NonNull
  public final LinearLayout bookingListEntriesError;

  @NonNull
  public final LinearLayout bookingListNoEntriesCompleted;

  @NonNull
  public final LinearLayout bookingListNoEntriesUpcoming;

  @NonNull
  public final RecyclerView bookingListRecyclerView;

  @NonNull
  public final TextView bookingListTitle;

  @NonNull
  public final AppCompatImageView completedNoEntriesImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RelativeLayout tabContents;

  @NonNull
  public final TabLayout tabManager;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The remaining
   * arguments must already be the views found in the inflated tree, cast to the declared types,
   * because they are stored as given with no null check.
   */
  protected BookingListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem bookingListComingUp, TabItem bookingListCompleted, LinearLayout bookingListEntriesError,
      LinearLayout bookingListNoEntriesCompleted, LinearLayout bookingListNoEntriesUpcoming,
      RecyclerView bookingListRecyclerView, TextView bookingListTitle,
      AppCompatImageView completedNoEntriesImage, LinearLayout header, RelativeLayout mainContainer,
      SwipeRefreshLayout refresher, View shadow, LinearLayout tabContainer,
      RelativeLayout tabContents, TabLayout tabManager, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingListComingUp = bookingListComingUp;
    this.bookingListCompleted = bookingListCompleted;
    this.bookingListEntriesError = bookingListEntriesError;
    this.bookingListNoEntriesCompleted = bookingListNoEntriesCompleted;
    this.bookingListNoEntriesUpcoming = bookingListNoEntriesUpcoming;
    this.bookingListRecyclerView = bookingListRecyclerView;
    this.bookingListTitle = bookingListTitle;
    this.completedNoEntriesImage = completedNoEntriesImage;
    this.header = header;
    this.mainContainer = mainContainer;
    this.refresher = refresher;
    this.shadow = shadow;
    this.tabContainer = tabContainer;
    this.tabContents = tabContents;
    this.tabManager = tabManager;
    this.topLayout = topLayout;
  }

  /**
   * Uses the process-wide default binding component, which is null unless one was set. With
   * attachToRoot true the new tree is added to root; with false, root (if given) only supplies
   * layout parameters.
   */
  @NonNull
  public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated, and the type argument casts the result. For
    // that cast to hold, the layout must map to a subclass of this binding.
    return ViewDataBinding.<BookingListScreenBinding>inflateInternal(inflater, R.layout.booking_list_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookingListScreenBinding>inflateInternal(inflater, R.layout.booking_list_screen, null, false, component);
  }

  /**
   * Use this for a view tree that was already inflated from booking_list_screen, to get its
   * binding through the default component.
   */
  public static BookingListScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingListScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding. The cast holds because the layout id selects this
    // binding's subclass.
    return (BookingListScreenBinding)bind(component, view, R.layout.booking_list_screen);
  }
}
