/*
 * Concrete binding for driver_note_screen. It maps seven views by ID into slots 1 to 7 of an
 * eight-slot array, with the root RelativeLayout in slot 0, and casts each slot into the parent's
 * typed fields. There are no variables or observed fields, so the one dirty bit only marks a
 * pending pass, which executeBindings clears.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DriverNoteScreenBindingImpl extends DriverNoteScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are what the constructor casts read. For example, driver_note maps to
        // slot 4, which becomes the EditText. A new ID needs slot 8 and a count of 9 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtDriverNoteTitleText, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtDriverNoteDescriptionText, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.driverNoteContainer, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.driver_note, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.driver_note_count, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.noteConfirm, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.noteConfirmTxt, 7);
    }

    public DriverNoteScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 matches the root plus the seven ID slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DriverNoteScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: slot 4 comes first as
        // driverNote and the root slot 0 is fourth. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's binding tag after mapping, then stores this binding on the root.
        this.driverNoteScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it and calling requestRebind schedules a pass
                // that only resets the flags.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
