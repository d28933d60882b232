/*
 * Declares typed handles for the fall_down_toast layout (a CardView root with title, description
 * and dismiss TextViews) and the static methods that inflate or bind it. Each overload resolves to
 * inflateInternal or the base bind with R.layout.fall_down_toast. Overloads without a component
 * use DataBindingUtil's default component. The concrete class for the layout fills the fields
 * through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public abstract class FallDownToastBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView dismissButton;

    @NonNull
    public final TextView title;

    /**
     * The subclass supplies the views positionally in this order: card, description,
     * dismissButton, title. Changing the order here also requires changing its casts.
     */
    protected FallDownToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card, TextView description, TextView dismissButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.description = description;
        this.dismissButton = dismissButton;
        this.title = title;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. The binding is returned
     * either way.
     */
    @NonNull
    public static FallDownToastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FallDownToastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FallDownToastBinding>inflateInternal(inflater, R.layout.fall_down_toast, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent, using the default component.
     */
    @NonNull
    public static FallDownToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FallDownToastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FallDownToastBinding>inflateInternal(inflater, R.layout.fall_down_toast, null, false, component);
    }

    /**
     * The view must be the root of a fall_down_toast inflation, since the lookup is keyed to that
     * layout resource.
     */
    public static FallDownToastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FallDownToastBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FallDownToastBinding)bind(component, view, R.layout.fall_down_toast);
    }
}
