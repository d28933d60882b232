/*
 * Implements the booking list row binding, whose only bound content is two stage_box_booking_list
 * includes inside the RelativeLayout at slot 1. The constructor maps the inflated row into a
 * 9-slot array, passes the slots to the base class, and clears the tags of the root and that host.
 * A whole-binding change reported by either include sets one bit in mDirtyFlags. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to both includes.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class BookingListItemBindingImpl extends BookingListItemBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The five ids (pickup_date, stages_card, badges, active_badge, cancelled_badge) take slots 4
     * to 8. They follow the root (slot 0), the host (1) and the two includes (2 and 3), for 9
     * slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 2 becomes pickupBox and slot 3 becomes destinationBox, since the constructor passes
        // bindings[2] and bindings[3] to those parameters.
        sIncludes.setIncludes(1, 
            new String[] {"stage_box_booking_list", "stage_box_booking_list"},
            new int[] {2, 3},
            new int[] {R.layout.stage_box_booking_list, R.layout.stage_box_booking_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickup_date, 4);
        sViewsWithIds.put(R.id.stages_card, 5);
        sViewsWithIds.put(R.id.badges, 6);
        sViewsWithIds.put(R.id.active_badge, 7);
        sViewsWithIds.put(R.id.cancelled_badge, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public BookingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 local fields are the two includes, numbered 0 for destinationBox and 1 for pickupBox
     * in onFieldChange. bookingContentLayout is the host at slot 1, so its tag is cleared
     * alongside the root's.
     */
    private BookingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding) bindings[3]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        this.bookingContentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        pickupBox.invalidateAll();
        destinationBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pickupBox.hasPendingBindings()) {
            return true;
        }
        if (destinationBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pickupBox.setLifecycleOwner(lifecycleOwner);
        destinationBox.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means the whole included binding changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationBox((com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding) object, fieldId);
            case 1 :
                return onChangePickupBox((com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (fieldId 0) sets bit 0x1 and asks for a rebind; any other
     * fieldId returns false.
     */
    private boolean onChangeDestinationBox(com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding DestinationBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for pickupBox, setting bit 0x2.
     */
    private boolean onChangePickupBox(com.ralvirex.premiumapp3.databinding.StageBoxBookingListBinding PickupBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        executeBindingsOn(pickupBox);
        executeBindingsOn(destinationBox);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destinationBox
        flag 1 (0x2L): pickupBox
        flag 2 (0x4L): null
    flag mapping end*/
}
