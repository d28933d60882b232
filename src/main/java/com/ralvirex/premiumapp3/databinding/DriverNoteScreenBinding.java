/*
 * Declares typed handles for the driver_note_screen layout and the static methods that inflate or
 * bind it. The handles are a note EditText, a TextView named for a count, two MaterialCardViews,
 * an AppCompatImageView, title and description texts, and the root RelativeLayout. Every overload
 * resolves to inflateInternal or the base bind with R.layout.driver_note_screen. Overloads without
 * a component pass DataBindingUtil's default component. The concrete class for that layout locates
 * the views and passes them to the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

public abstract class DriverNoteScreenBinding extends ViewDataBinding {

    public final EditText driverNote;

    public final MaterialCardView driverNoteContainer;

    public final TextView driverNoteCount;

    public final RelativeLayout driverNoteScreen;

    public final MaterialCardView noteConfirm;

    public final AppCompatImageView noteConfirmTxt;

    public final TextView txtDriverNoteDescriptionText;

    public final TextView txtDriverNoteTitleText;

    /**
     * The parameter order is the contract with the subclass, which passes cast slots positionally.
     * Reordering parameters here without reordering those arguments would put views in the wrong
     * fields or fail a cast.
     */
    protected DriverNoteScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText driverNote, MaterialCardView driverNoteContainer, TextView driverNoteCount,
        RelativeLayout driverNoteScreen, MaterialCardView noteConfirm, AppCompatImageView noteConfirmTxt,
        TextView txtDriverNoteDescriptionText, TextView txtDriverNoteTitleText) {
        // _localFieldCount tells the base class how many observed fields to track. The subclass
        // passes 0 for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.driverNote = driverNote;
        this.driverNoteContainer = driverNoteContainer;
        this.driverNoteCount = driverNoteCount;
        this.driverNoteScreen = driverNoteScreen;
        this.noteConfirm = noteConfirm;
        this.noteConfirmTxt = noteConfirmTxt;
        this.txtDriverNoteDescriptionText = txtDriverNoteDescriptionText;
        this.txtDriverNoteTitleText = txtDriverNoteTitleText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated screen.
     */
    @NonNull
    public static DriverNoteScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes the component as Object and forwards it unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static DriverNoteScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DriverNoteScreenBinding>inflateInternal(inflater, R.layout.driver_note_screen, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and no parent layout parameters, using the default
     * component.
     */
    @NonNull
    public static DriverNoteScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriverNoteScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DriverNoteScreenBinding>inflateInternal(inflater, R.layout.driver_note_screen, null, false, component);
    }

    /**
     * The view must be the root of a driver_note_screen inflation, since the lookup is keyed to
     * that layout resource.
     */
    public static DriverNoteScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriverNoteScreenBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (DriverNoteScreenBinding)bind(component, view, R.layout.driver_note_screen);
    }
}
