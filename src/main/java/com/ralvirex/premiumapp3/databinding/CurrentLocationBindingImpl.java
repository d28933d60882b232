/*
 * Binds the current-location screen layout to typed fields. A static table gives each view ID, and
 * the two included stage_box layouts, a fixed slot among 44. The private constructor casts those
 * slots into the parent class's fields. The binding has no variables of its own, so its dirty-flag
 * word tracks only the two included StageBoxBinding children plus one general bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to both children, so
 * the outer and included layouts are refreshed, observed and owned together. A change reported by
 * a child comes in through onFieldChange, which sets that child's bit and reports that a rebind is
 * needed.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CurrentLocationBindingImpl extends CurrentLocationBinding  {

    /**
     * Describes the includes: 44 is the total slot count and must equal the count passed to
     * mapBindings. Slot 1 is the view that hosts both stage_box includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // Both includes use the same layout resource and are told apart only by their slots, 2 and
        // 3. The constructor casts both slots to StageBoxBinding rather than to views.
        sIncludes.setIncludes(1, 
            new String[] {"stage_box", "stage_box"},
            new int[] {2, 3},
            new int[] {com.ralvirex.premiumapp3.R.layout.stage_box,
                com.ralvirex.premiumapp3.R.layout.stage_box});
        // Views found by resource ID rather than by binding tag take slots 4 through 43, one slot
        // per ID with none repeated. A new view needs an unused slot, a larger count here and in
        // mapBindings, and a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.current_location_top_frame, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_container, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.background_booking_card, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_button, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_icon, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_date_text, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_time_text, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.latest_booking_arrow, 11);
        // Example: my_location goes to slot 12, and the constructor casts bindings[12] to
        // FloatingButton. Renumbering this entry without moving that cast would hand the parent
        // the wrong view or fail the cast.
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.my_location, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.my_location_icon, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.delivery_link, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.delivery_link_icon, 15);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.footer, 16);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.popup_layout, 17);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.location_enable_bar, 18);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.location_enable, 19);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.location_enable_btn, 20);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.enhanced_popular_bar, 21);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.enhanced_popular_layout, 22);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.popular_icon, 23);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.popular_title, 24);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.popular_message, 25);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bottomSheetLayout, 26);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bottom_sheet_background, 27);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.search_drop_off, 28);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.greeting_container, 29);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.tod_icon, 30);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.greeting, 31);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.pill, 32);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.destination_recycler_view, 33);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.loading_anim, 34);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.address_card, 35);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.size_container, 36);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.where_container, 37);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.where_are_we_going_btn, 38);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.icon, 39);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.location_pin_layout, 40);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.set_on_map_card, 41);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.set_on_map_icon, 42);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.location_pin_text, 43);
    }

    /**
     * mapBindings walks the root view tree once and fills a 44-element array: slot 0 is the root
     * frame, slot 1 is the include host, slots 2 and 3 are the child bindings, and the rest are
     * views.
     */
    public CurrentLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private CurrentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two included bindings, which
        // onFieldChange handles as local ids 0 and 1. The arguments are positional, so the slots
        // do not appear in order; for example, the first two arguments are slots 3 and then 2.
        super(bindingComponent, root, 2
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[3]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[14]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[39]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[34]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[12]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[13]
            , (android.view.View) bindings[32]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            );
        // Clears the binding tags that mapBindings used to find these views. setRootTag then
        // records this binding on the root, so the root can later be looked up again.
        this.addressContainer.setTag(null);
        this.baseView.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones field initializer with the general bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the general bit 0x4 is set here. The child bits 0x1 and 0x2 are not needed
                // because the children are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        addPickup.invalidateAll();
        addDestination.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock guards every read and write of mDirtyFlags in this class. The child checks
        // below run outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true when this binding or either included layout has work pending, so
        // callers waiting for a settled layout also wait for the children.
        if (addPickup.hasPendingBindings()) {
            return true;
        }
        if (addDestination.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets observable data in the included layouts follow the same
        // lifecycle as the outer screen.
        super.setLifecycleOwner(lifecycleOwner);
        addPickup.setLifecycleOwner(lifecycleOwner);
        addDestination.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 maps to bit 0x1 and id 1 to bit 0x2. Any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAddDestination((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 1 :
                return onChangeAddPickup((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a child reports fieldId 0, the flags go from 0x0 to 0x1, the method returns true,
     * and hasPendingBindings stays true until executeBindings clears the flags. Any other fieldId
     * changes nothing.
     */
    private boolean onChangeAddDestination(com.ralvirex.premiumapp3.databinding.StageBoxBinding AddDestination, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This mirrors onChangeAddDestination but uses bit 0x2. For example, flags of 0x1 become 0x3.
     */
    private boolean onChangeAddPickup(com.ralvirex.premiumapp3.databinding.StageBoxBinding AddPickup, int fieldId) {
        // field id 0 means the whole included binding changed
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
        // The flags are cleared before the children run. A change reported while they execute sets
        // a bit that survives into the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the binding pass consists only of flushing each included
        // layout's pending bindings, pickup first.
        executeBindingsOn(addPickup);
        executeBindingsOn(addDestination);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AddDestination
        flag 1 (0x2L): AddPickup
        flag 2 (0x4L): null
    flag mapping end*/
}
