/*
 * Concrete binding for the vehicle details layout. Thirteen ids get slots 1 to 13 in a static
 * table, mapBindings collects those views plus the root in slot 0 into a fourteen-element array,
 * and the private constructor casts the slots into the parent's field order. With no variables or
 * observed fields, the only state is a dirty flag. It is set on construction and by invalidateAll
 * and cleared by executeBindings, always under the instance lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class VehicleDetailsFragmentBindingImpl extends VehicleDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carImage, 1);
        sViewsWithIds.put(R.id.carImageLoader, 2);
        sViewsWithIds.put(R.id.carTypeText, 3);
        sViewsWithIds.put(R.id.passengerIcon, 4);
        sViewsWithIds.put(R.id.passengerValue, 5);
        sViewsWithIds.put(R.id.luggageIcon, 6);
        sViewsWithIds.put(R.id.luggageValue, 7);
        sViewsWithIds.put(R.id.quoteText, 8);
        sViewsWithIds.put(R.id.quoteTextLoader, 9);
        sViewsWithIds.put(R.id.originalQuoteText, 10);
        sViewsWithIds.put(R.id.info, 11);
        sViewsWithIds.put(R.id.pickupText, 12);
        sViewsWithIds.put(R.id.vehicleDescription, 13);
    }

    public VehicleDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the slot count, thirteen mapped ids plus the root; adding an id to the table
        // needs this raised and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VehicleDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example passengerIcon has slot 4 in the table, so bindings[4] is cast to
        // IconicsTextView and passed as the eighth view, which becomes the passengerIcon field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.vehicleDescriptionScreen.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit once super returned; invalidateAll now narrows
        // the flag to a single bit and schedules the first binding pass.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the method only clears the flag, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
