/*
 * Declares the three views of the igo_list_item layout as fields and offers static ways to get
 * them, either by inflating that layout or by binding a view already inflated from it. Every
 * overload ends in the library's inflateInternal or bind with R.layout.igo_list_item. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class IgoListItemBinding extends ViewDataBinding {

    public final TextView city;
    public final TextView county;
    public final IconicsTextView location;

    /**
     * Subclasses must pass city, county and location in this order. city and county share a type,
     * so swapping them would compile and wire the wrong view.
     */
    protected IgoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView city, TextView county, IconicsTextView location) {
        super(_bindingComponent, _root, _localFieldCount);
        this.city = city;
        this.county = county;
        this.location = location;
    }

    @NonNull
    public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IgoListItemBinding>inflateInternal(inflater, R.layout.igo_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the root is inflated detached, and the caller must add it to a view group
        // itself.
        return ViewDataBinding.<IgoListItemBinding>inflateInternal(inflater, R.layout.igo_list_item, null, false, component);
    }

    public static IgoListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IgoListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library returns for this view and layout to this type.
        return (IgoListItemBinding)bind(component, view, R.layout.igo_list_item);
    }
}
