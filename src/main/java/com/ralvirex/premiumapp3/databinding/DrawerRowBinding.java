/*
 * Declares typed handles for the drawer_row layout (the row container, the menu icon and the row
 * text) and the static methods that inflate or bind it. Every overload ends in inflateInternal or
 * the base bind with R.layout.drawer_row, and the concrete class tied to that layout fills the
 * fields. Overloads without a component argument supply DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class DrawerRowBinding extends ViewDataBinding {

    public final RelativeLayout drawerRow;

    public final IconicsTextView menuIcon;

    public final IconicsTextView rowItem;

    /**
     * The subclass passes the views in positionally. Each field is final and set only here, so
     * these handles stay fixed for the life of the binding.
     */
    protected DrawerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout drawerRow, IconicsTextView menuIcon, IconicsTextView rowItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerRow = drawerRow;
        this.menuIcon = menuIcon;
        this.rowItem = rowItem;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. In either case the return
     * value is the binding, not the attached view.
     */
    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates drawer_row and returns its binding already typed as
        // DrawerRowBinding.
        return ViewDataBinding.<DrawerRowBinding>inflateInternal(inflater, R.layout.drawer_row, root, attachToRoot, component);
    }

    /**
     * This overload has no parent, so the row is inflated detached and without parent layout
     * parameters.
     */
    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DrawerRowBinding>inflateInternal(inflater, R.layout.drawer_row, null, false, component);
    }

    /**
     * Expects the root of a view inflated from drawer_row, because the lookup is keyed to that
     * layout resource.
     */
    public static DrawerRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (DrawerRowBinding)bind(component, view, R.layout.drawer_row);
    }
}
