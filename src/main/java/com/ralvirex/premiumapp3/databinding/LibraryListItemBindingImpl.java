/*
 * Populates LibraryListItemBinding from an inflated library_list_item tree. The static table maps
 * six ids to slots 1 to 6, and mapBindings adds the root card in slot 0 to a seven-slot array. The
 * constructor casts each slot into its base field. No expressions are bound, so the dirty flag's
 * only job is to tell hasPendingBindings whether executeBindings has run since the last
 * invalidateAll.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class LibraryListItemBindingImpl extends LibraryListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.libraryName, 1);
        sViewsWithIds.put(R.id.libraryCreator, 2);
        sViewsWithIds.put(R.id.libraryDescription, 3);
        sViewsWithIds.put(R.id.libraryBottomContainer, 4);
        sViewsWithIds.put(R.id.libraryVersion, 5);
        sViewsWithIds.put(R.id.libraryLicense, 6);
    }

    public LibraryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LibraryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // libraryBottomContainer is slot 4 yet the first argument: arguments follow the base field
        // order, while slots follow the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Clears the root's layout tag, then stores this binding on the root.
        rippleForegroundListenerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The local field count is 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no view properties to set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
