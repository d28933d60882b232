/*
 * Concrete binding for the booking screen layout, built from one walk of the inflated view tree.
 * The static tables tell mapBindings where to put each view in a 27-slot array: the view in slot 1
 * contains two booking_marker includes placed in slots 2 and 3, and slots 4 to 26 come from view
 * ids. The two included BookingMarkerBindings are the only observed fields, and a three-bit dirty
 * mask ties them to this binding. Invalidation, pending checks, lifecycle owners and binding
 * execution are all forwarded to both children; with no variables, executing only clears the mask
 * and runs them.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

public class BookingScreenBindingImpl extends BookingScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 is the slot count and must match the size passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Inside slot 1 the first and second booking_marker include become slots 2 and 3, each
        // bound as a BookingMarkerBinding.
        sIncludes.setIncludes(1, 
            new String[] {"booking_marker", "booking_marker"},
            new int[] {2, 3},
            new int[] {R.layout.booking_marker, R.layout.booking_marker});
        // Views found by id: e.g. the view with R.id.car_slider goes to slot 11 and is passed to
        // the superclass as the ViewPager argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arch, 4);
        sViewsWithIds.put(R.id.booking_screen_top_frame, 5);
        sViewsWithIds.put(R.id.my_location, 6);
        sViewsWithIds.put(R.id.my_location_icon, 7);
        sViewsWithIds.put(R.id.booking_screen_footer, 8);
        sViewsWithIds.put(R.id.bottom_sheet_background, 9);
        sViewsWithIds.put(R.id.car_slider_tabs, 10);
        sViewsWithIds.put(R.id.car_slider, 11);
        sViewsWithIds.put(R.id.bookingInfoBar, 12);
        sViewsWithIds.put(R.id.payment_layout, 13);
        sViewsWithIds.put(R.id.payment_icon, 14);
        sViewsWithIds.put(R.id.payment_text, 15);
        sViewsWithIds.put(R.id.datetime_layout, 16);
        sViewsWithIds.put(R.id.datetime_icon, 17);
        sViewsWithIds.put(R.id.datetime_text, 18);
        sViewsWithIds.put(R.id.promo_layout, 19);
        sViewsWithIds.put(R.id.promo_icon, 20);
        sViewsWithIds.put(R.id.promo_text, 21);
        sViewsWithIds.put(R.id.note_layout, 22);
        sViewsWithIds.put(R.id.note_icon, 23);
        sViewsWithIds.put(R.id.note_text, 24);
        sViewsWithIds.put(R.id.place_booking_layout_confirm, 25);
        sViewsWithIds.put(R.id.place_booking_txt, 26);
    }

    public BookingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array before the private constructor runs, so the superclass
        // constructor receives finished views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BookingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per included marker binding, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralvirex.premiumapp3.ui.controls.ArchView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[10]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.ralvirex.premiumapp3.databinding.BookingMarkerBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[6]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.ralvirex.premiumapp3.databinding.BookingMarkerBinding) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tags mapBindings read to find these two views, then stores this binding on
        // the root so it can be looked up from the view.
        this.bookingScreen.setTag(null);
        this.markerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for this binding itself; assigning instead of or-ing drops
                // the child bits, as the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        pickupMarkerAddress.invalidateAll();
        destinationMarkerAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pickupMarkerAddress.hasPendingBindings()) {
            return true;
        }
        if (destinationMarkerAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings keep their own lifecycle owner, so each is given this binding's owner.
        pickupMarkerAddress.setLifecycleOwner(lifecycleOwner);
        destinationMarkerAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the destination marker and 1 the pickup marker; any other id changes
        // nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationMarkerAddress((com.ralvirex.premiumapp3.databinding.BookingMarkerBinding) object, fieldId);
            case 1 :
                return onChangePickupMarkerAddress((com.ralvirex.premiumapp3.databinding.BookingMarkerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDestinationMarkerAddress(com.ralvirex.premiumapp3.databinding.BookingMarkerBinding DestinationMarkerAddress, int fieldId) {
        // Only a whole-binding change (BR._all, 0) sets the marker's bit; a change to a specific
        // field id is not tracked.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupMarkerAddress(com.ralvirex.premiumapp3.databinding.BookingMarkerBinding PickupMarkerAddress, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the children run, so an invalidation
            // arriving during executeBindingsOn stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pickupMarkerAddress);
        executeBindingsOn(destinationMarkerAddress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destinationMarkerAddress
        flag 1 (0x2L): pickupMarkerAddress
        flag 2 (0x4L): null
    flag mapping end*/
}
