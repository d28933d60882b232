/*
 * Holds typed references to the title TextView and the RecyclerView of the cities_list_screen
 * layout and creates them by inflating that layout or wrapping an inflated view. Inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.cities_list_screen, bind overloads in
 * ViewDataBinding.bind with that id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;

/**
 * The root is not exposed as a field here; only the two views with ids are, and both are final.
 */
public abstract class CitiesListScreenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView citiesRecyclerView;

  @NonNull
  public final TextView igoTitle;

  /**
   * _localFieldCount goes straight to the superclass; CitiesListScreenBindingImpl passes 0.
   */
  protected CitiesListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView citiesRecyclerView, TextView igoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesRecyclerView = citiesRecyclerView;
    this.igoTitle = igoTitle;
  }

  @NonNull
  public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CitiesListScreenBinding>inflateInternal(inflater, R.layout.cities_list_screen, root, attachToRoot, component);
  }

  @NonNull
  public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below, which uses a null parent and attachToRoot false, so the
    // caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CitiesListScreenBinding>inflateInternal(inflater, R.layout.cities_list_screen, null, false, component);
  }

  public static CitiesListScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitiesListScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id and casts it to this type.
    return (CitiesListScreenBinding)bind(component, view, R.layout.cities_list_screen);
  }
}
