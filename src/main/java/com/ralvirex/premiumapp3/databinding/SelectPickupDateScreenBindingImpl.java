/*
 * Binds the pickup date layout, eleven slots in all: the root at slot 0 and ten views found by id,
 * with no includes and no observed fields. The public constructor lets mapBindings collect the
 * views, and the private one casts them into the parent's fields and requests the first pass.
 * Binding passes do no view work; they only clear the dirty flag, which is read and written under
 * the instance lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class SelectPickupDateScreenBindingImpl extends SelectPickupDateScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 through 10 after the root, which is why mapBindings is given 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtSelectDateTitleText, 1);
        sViewsWithIds.put(R.id.add_date_card, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.dateValue, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.timeValue, 6);
        sViewsWithIds.put(R.id.time_confirm, 7);
        sViewsWithIds.put(R.id.or_asap, 8);
        sViewsWithIds.put(R.id.confirm_asap_pick, 9);
        sViewsWithIds.put(R.id.asapIcon, 10);
    }

    public SelectPickupDateScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SelectPickupDateScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The casts follow the parent's parameter order; for example,
        // bindings[10] is the view with id asapIcon, cast to IconicsTextView.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag left on the root by the layout, and setRootTag then links the root to
        // this binding.
        this.selectPickupDateScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit means a full refresh. The field starts at all ones, so work is already
                // pending before this runs.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
