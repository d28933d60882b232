/*
 * Exposes the seven views of library_list_item as public fields, including the root
 * MaterialCardView. Static inflate and bind overloads all end in the library's inflateInternal or
 * bind for R.layout.library_list_item. The fields are set once in the protected constructor, so a
 * subclass must hand over views already found in the tree. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

public abstract class LibraryListItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout libraryBottomContainer;
    @NonNull
    public final TextView libraryCreator;
    @NonNull
    public final TextView libraryDescription;
    @NonNull
    public final TextView libraryLicense;
    @NonNull
    public final TextView libraryName;
    @NonNull
    public final TextView libraryVersion;
    @NonNull
    public final MaterialCardView rippleForegroundListenerView;

    /**
     * Five TextViews arrive in a row, so their order must match the field order: creator,
     * description, license, name, version. A swap would compile unnoticed.
     */
    protected LibraryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout libraryBottomContainer, TextView libraryCreator, TextView libraryDescription
        , TextView libraryLicense, TextView libraryName, TextView libraryVersion
        , MaterialCardView rippleForegroundListenerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.libraryBottomContainer = libraryBottomContainer;
        this.libraryCreator = libraryCreator;
        this.libraryDescription = libraryDescription;
        this.libraryLicense = libraryLicense;
        this.libraryName = libraryName;
        this.libraryVersion = libraryVersion;
        this.rippleForegroundListenerView = rippleForegroundListenerView;
    }

    @NonNull
    public static LibraryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LibraryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to the parent, and the binding is still
        // returned.
        return ViewDataBinding.<LibraryListItemBinding>inflateInternal(inflater, R.layout.library_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LibraryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the view is inflated detached.
        return ViewDataBinding.<LibraryListItemBinding>inflateInternal(inflater, R.layout.library_list_item, null, false, component);
    }

    public static LibraryListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this view and layout to this type.
        return (LibraryListItemBinding)bind(component, view, R.layout.library_list_item);
    }
}
