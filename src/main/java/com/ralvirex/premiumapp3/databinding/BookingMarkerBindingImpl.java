/*
 * Builds the concrete binding for booking_marker from an inflated tree. mapBindings fills eleven
 * slots: the root container in slot 0 and ten id-tagged views in slots 1 to 10. The constructor
 * passes those slots to the parent in its parameter order. Binding work reduces to a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class BookingMarkerBindingImpl extends BookingMarkerBinding {

    /**
     * No included layouts are declared here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table. For example, R.id.marker maps to slot 1, and that slot is cast to
        // MarkerLinearLayout for the marker field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marker, 1);
        sViewsWithIds.put(R.id.flight, 2);
        sViewsWithIds.put(R.id.non_asap, 3);
        sViewsWithIds.put(R.id.no_eta, 4);
        sViewsWithIds.put(R.id.eta, 5);
        sViewsWithIds.put(R.id.eta_value, 6);
        sViewsWithIds.put(R.id.eta_unit, 7);
        sViewsWithIds.put(R.id.eta_loading, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.arrow, 10);
    }

    public BookingMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus the ten ids in the table. A larger id slot would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BookingMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so address comes first and takes slot 9,
        // while container takes slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.MarkerLinearLayout) bindings[1]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[4]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[3]
            );
        // Clears the root's tag, then ties this binding to the root view through setRootTag.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; this single bit is the only one set after
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the instance lock with the writers, so it sees the latest flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields whose changes could ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
