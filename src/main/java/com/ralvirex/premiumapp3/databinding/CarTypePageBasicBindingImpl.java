/*
 * Concrete binding for the car type page: one mapBindings walk over 15 slots, slot 0 the root
 * FrameLayout and slots 1 to 14 the views looked up by id, which are then handed to the typed
 * superclass. It observes nothing and binds no variables, so its only state is a one-bit dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class CarTypePageBasicBindingImpl extends CarTypePageBasicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only resolves the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table while the superclass takes views in its own parameter
        // order: cardSelector is slot 1 but the third argument, and quoteText is slot 4 but the
        // thirteenth.
        sViewsWithIds.put(R.id.cardSelector, 1);
        sViewsWithIds.put(R.id.car_image, 2);
        sViewsWithIds.put(R.id.carImageLoader, 3);
        sViewsWithIds.put(R.id.quoteText, 4);
        sViewsWithIds.put(R.id.quoteTextLoader, 5);
        sViewsWithIds.put(R.id.quoteFailedText, 6);
        sViewsWithIds.put(R.id.originalQuoteText, 7);
        sViewsWithIds.put(R.id.originalQuoteTextLoader, 8);
        sViewsWithIds.put(R.id.destinationText, 9);
        sViewsWithIds.put(R.id.destinationTextLoader, 10);
        sViewsWithIds.put(R.id.passengerIcon, 11);
        sViewsWithIds.put(R.id.passengerText, 12);
        sViewsWithIds.put(R.id.luggageIcon, 13);
        sViewsWithIds.put(R.id.luggageText, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CarTypePageBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CarTypePageBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, matching onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[10]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[8]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[5]
            );
        // The root FrameLayout has no superclass field, so it is kept here; its mapping tag is
        // cleared and the binding is stored on the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until the next
                // executeBindings.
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
        // No variables are declared; any id is reported as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
