/*
 * Fills the navigation button's view fields by mapping the inflated tree into a five-slot array.
 * Slot 0 holds the root frame and slots 1 to 4 come from the static id table; each slot is cast in
 * the parent constructor's argument order. Because the layout declares no variables, the only
 * binding state is one dirty flag. The constructor's invalidateAll call sets the flag and requests
 * a rebind, and executeBindings just clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class NavigationButtonBindingImpl extends NavigationButtonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_card_layout, 1);
        sViewsWithIds.put(R.id.navigation_card, 2);
        sViewsWithIds.put(R.id.navigation_icon_layout, 3);
        sViewsWithIds.put(R.id.navigation_icon, 4);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NavigationButtonBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NavigationButtonBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
        );
        // The root frame is not in the id table, so it is taken from slot 0 and kept in a private
        // field rather than a public one. Clearing its tag removes the layout tag from the root,
        // and setRootTag then links the root to this binding before the first rebind is requested.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
