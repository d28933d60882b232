/*
 * Holds the two views of the credits_list_screen layout, a RecyclerView and its title TextView,
 * and provides static inflate and bind entry points. Overloads without a component look up
 * DataBindingUtil's default component and defer to the Object-typed versions, which alone call
 * into ViewDataBinding with the layout id. Subclasses must pass the views to the constructor in
 * the declared order.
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

public abstract class CreditsListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView creditsRecyclerView;
    @NonNull
    public final TextView creditsTitle;

    /**
     * Order is the RecyclerView first, then the TextView; the subclass's array casts must follow
     * it.
     */
    protected CreditsListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView creditsRecyclerView, TextView creditsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditsRecyclerView = creditsRecyclerView;
        this.creditsTitle = creditsTitle;
    }

    /**
     * attachToRoot true adds the new views to root; false only uses root for layout parameters.
     */
    @NonNull
    public static CreditsListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreditsListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates credits_list_screen and hands back the binding attached to its root.
        return ViewDataBinding.<CreditsListScreenBinding>inflateInternal(inflater, com.ralvirex.premiumapp3.R.layout.credits_list_screen, root, attachToRoot, component);
    }

    @NonNull
    public static CreditsListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreditsListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view carries no layout parameters from one until it is
        // added somewhere.
        return ViewDataBinding.<CreditsListScreenBinding>inflateInternal(inflater, com.ralvirex.premiumapp3.R.layout.credits_list_screen, null, false, component);
    }

    /**
     * Wraps an already-inflated credits list view using the default component.
     */
    public static CreditsListScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @Deprecated
    public static CreditsListScreenBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works only for a view inflated from credits_list_screen, as the lookup and cast are
        // keyed on that layout.
        return (CreditsListScreenBinding)bind(component, view, com.ralvirex.premiumapp3.R.layout.credits_list_screen);
    }
}
