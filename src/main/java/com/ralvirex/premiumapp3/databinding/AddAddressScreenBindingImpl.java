/*
 * Connects the add-address layout to its view references. A static table assigns each view with an
 * id a slot. The constructor walks the inflated tree once to fill a ten-slot array and hands the
 * slots to the superclass. The dirty-flag methods then track whether a rebind is queued. The
 * layout declares no variables or observed fields, so a rebind only clears the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import com.ralvirex.premiumapp3.R;

public class AddAddressScreenBindingImpl extends AddAddressScreenBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. Slot 0 is kept for the root, so the highest slot here (9)
     * sets the array size of 10 used by the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.booking_screen, 1);
        sViewsWithIds.put(R.id.add_address_card, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.editAddress, 4);
        sViewsWithIds.put(R.id.address_recycler_view, 5);
        sViewsWithIds.put(R.id.location_pin_layout, 6);
        sViewsWithIds.put(R.id.set_on_map_card, 7);
        sViewsWithIds.put(R.id.set_on_map_icon, 8);
        sViewsWithIds.put(R.id.location_pin_text, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddAddressScreenBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root once and stores each matched view in its slot. The size 10 must
        // stay above the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddAddressScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot table. R.id.add_address_card is put at slot 2, so
        // bindings[2] is passed first as the MaterialCardView. Passing zero local fields means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is requested, so hasPendingBindings
        // already reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so the id and value are not stored and every id reports
            // true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
