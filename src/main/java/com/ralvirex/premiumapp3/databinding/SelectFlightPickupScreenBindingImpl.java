/*
 * Binds the flight pickup selection layout, whose tree fills twelve slots: the root, a container,
 * nine views found by id, and an included autocomplete result layout. The public constructor maps
 * the view tree into an array once. The private constructor hands typed entries to the parent
 * class, and invalidateAll then schedules the first pass. The only observed field is the included
 * binding txtFlightResult: its changes set a dirty bit through onFieldChange, and executeBindings
 * clears the flags and rebinds it. Flags are read and written under the instance lock, while the
 * child binding is called outside it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

public class SelectFlightPickupScreenBindingImpl extends SelectFlightPickupScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1 is the container that holds the include, and its binding lands in slot 2, which
        // the private constructor casts to FlightPickupAutocompleteResultBinding.
        sIncludes.setIncludes(1, 
            new String[] {"flight_pickup_autocomplete_result"},
            new int[] {2},
            new int[] {R.layout.flight_pickup_autocomplete_result});
        // Views with ids but no expressions take slots 3 through 11, and slot 0 is the root, so
        // the array size passed to mapBindings is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtSelectFlightTitleText, 3);
        sViewsWithIds.put(R.id.add_flight_card, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.dateValue, 6);
        sViewsWithIds.put(R.id.txtFlightNumber, 7);
        sViewsWithIds.put(R.id.flightArrow, 8);
        sViewsWithIds.put(R.id.select_flight_confirm, 9);
        sViewsWithIds.put(R.id.or_time, 10);
        sViewsWithIds.put(R.id.or_time_pickup, 11);
    }

    public SelectFlightPickupScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SelectFlightPickupScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the included binding is observed as field 0. Array
        // positions must match the slot numbers above; for example, bindings[7] is the view with
        // id txtFlightNumber.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.selectFlightDateScreen.setTag(null);
        this.flight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh, and bit 0 is kept for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own flags, so it has to be invalidated separately for its views to
        // refresh too.
        txtFlightResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller checking this binding sees
        // the child's state as well.
        if (txtFlightResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        txtFlightResult.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTxtFlightResult((com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTxtFlightResult(com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding TxtFlightResult, int fieldId) {
        // Only a whole-object change (BR._all) of the child marks bit 0; a change to a single
        // property returns false and schedules nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child is rebound, so a change that arrives during the
        // child's pass sets a fresh bit instead of being lost.
        executeBindingsOn(txtFlightResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txtFlightResult
        flag 1 (0x2L): null
    flag mapping end*/
}
