/*
 * Ties the views with ids txtFlightNum, txtDepartureAirport, txtDepartureTime, txtArrivalAirport,
 * txtArrivalTime and vUnderline, plus the LinearLayout root, to typed fields, and binds no
 * variables. The static id table tells mapBindings which slot of a seven-slot array each view
 * fills, and slot 0 holds the root. The constructor hands those slots to the parent in the
 * parent's parameter order, clears the root tag and registers itself on the root. It then calls
 * invalidateAll, which sets one dirty bit and requests a rebind. executeBindings only clears that
 * bit, so hasPendingBindings reports false after the first pass.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class FlightPickupAutocompleteResultBindingImpl extends FlightPickupAutocompleteResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the array that mapBindings fills. Index 0 has no entry
        // because the root always takes it.
        sViewsWithIds.put(R.id.txtFlightNum, 1);
        sViewsWithIds.put(R.id.txtDepartureAirport, 2);
        sViewsWithIds.put(R.id.txtDepartureTime, 3);
        sViewsWithIds.put(R.id.txtArrivalAirport, 4);
        sViewsWithIds.put(R.id.txtArrivalTime, 5);
        sViewsWithIds.put(R.id.vUnderline, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FlightPickupAutocompleteResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids above. Adding an id needs a new table entry and
        // a larger count, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlightPickupAutocompleteResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The casts follow the parent's
        // alphabetical parameter order, not the slot order, so bindings[4] (txtArrivalAirport)
        // comes first and bindings[1] (txtFlightNum) comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. Any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations in a
        // row lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which invalidateAll may write from another thread while
        // this reads it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports success, because the layout declares no variables
        // to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
