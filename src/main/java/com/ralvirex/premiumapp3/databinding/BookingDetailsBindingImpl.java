/*
 * Binds the booking-details screen, whose only data-bound content is ten included sub-layouts:
 * four stage_box and six booking_detail instances inside three LinearLayout hosts. The public
 * constructor walks the inflated view tree once with mapBindings, filling an 81-slot array. The
 * private constructor then casts those slots into the superclass's view and include fields.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to all ten
 * included bindings. The shared 11-bit mDirtyFlags records which include reported a whole-binding
 * change, or that a full rebind was requested. The screen declares no variables of its own, so
 * setVariable stores nothing.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class BookingDetailsBindingImpl extends BookingDetailsBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view (one code can reach but with no binding expression) to its slot in
     * the bindings array. These slots run from 14 to 80, after the 14 slots (0 to 13) taken by the
     * root, the three include hosts and the ten includes; for example R.id.booking_details_screen
     * lands in bindings[14].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 81 slots are 4 tagged views (the root at 0 plus hosts 1 to 3), 10 include slots (4
        // to 13) and 67 id-only views (14 to 80). The same count is passed to mapBindings in the
        // public constructor, and the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(81);
        // The host view at slot 1 holds the four stage_box includes in slots 4 to 7. The three
        // arrays are parallel, so the nth tag, slot and layout id all describe the same include.
        sIncludes.setIncludes(1, 
            new String[] {"stage_box", "stage_box", "stage_box", "stage_box"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.stage_box, R.layout.stage_box, R.layout.stage_box, R.layout.stage_box});
        // The host at slot 2 holds three booking_detail includes in slots 8 to 10.
        sIncludes.setIncludes(2, 
            new String[] {"booking_detail", "booking_detail", "booking_detail"},
            new int[] {8, 9, 10},
            new int[] {R.layout.booking_detail, R.layout.booking_detail, R.layout.booking_detail});
        // The host at slot 3 holds the other three booking_detail includes in slots 11 to 13,
        // giving six booking_detail includes in all.
        sIncludes.setIncludes(3, 
            new String[] {"booking_detail", "booking_detail", "booking_detail"},
            new int[] {11, 12, 13},
            new int[] {R.layout.booking_detail, R.layout.booking_detail, R.layout.booking_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_details_screen, 14);
        sViewsWithIds.put(R.id.booking_details_sheet, 15);
        sViewsWithIds.put(R.id.bottomSheetLayout, 16);
        sViewsWithIds.put(R.id.instructions_card, 17);
        sViewsWithIds.put(R.id.pill_2, 18);
        sViewsWithIds.put(R.id.instructions_label, 19);
        sViewsWithIds.put(R.id.instructions_description, 20);
        sViewsWithIds.put(R.id.driver_card_2, 21);
        sViewsWithIds.put(R.id.pill_3, 22);
        sViewsWithIds.put(R.id.driverImageContainer_2, 23);
        sViewsWithIds.put(R.id.driverImage_2, 24);
        sViewsWithIds.put(R.id.driverImageLoading_2, 25);
        sViewsWithIds.put(R.id.driverName_2, 26);
        sViewsWithIds.put(R.id.driverRating_2, 27);
        sViewsWithIds.put(R.id.driverRatingStar_2, 28);
        sViewsWithIds.put(R.id.driverNameLoading_2, 29);
        sViewsWithIds.put(R.id.vehicleDetails_2, 30);
        sViewsWithIds.put(R.id.vehicleDetailsLoading_2, 31);
        sViewsWithIds.put(R.id.divider_2, 32);
        sViewsWithIds.put(R.id.call_driver_icon_2, 33);
        sViewsWithIds.put(R.id.stages_card, 34);
        sViewsWithIds.put(R.id.pill_1, 35);
        sViewsWithIds.put(R.id.layoutVendor, 36);
        sViewsWithIds.put(R.id.titleVendor, 37);
        sViewsWithIds.put(R.id.txtVendor, 38);
        sViewsWithIds.put(R.id.driver_card_1, 39);
        sViewsWithIds.put(R.id.driverImageContainer_1, 40);
        sViewsWithIds.put(R.id.driverImage_1, 41);
        sViewsWithIds.put(R.id.driverImageLoading_1, 42);
        sViewsWithIds.put(R.id.driverName_1, 43);
        sViewsWithIds.put(R.id.driverRating_1, 44);
        sViewsWithIds.put(R.id.driverRatingStar_1, 45);
        sViewsWithIds.put(R.id.driverNameLoading_1, 46);
        sViewsWithIds.put(R.id.vehicleDetails_1, 47);
        sViewsWithIds.put(R.id.vehicleDetailsLoading_1, 48);
        sViewsWithIds.put(R.id.divider_1, 49);
        sViewsWithIds.put(R.id.bookingRating, 50);
        sViewsWithIds.put(R.id.star_1, 51);
        sViewsWithIds.put(R.id.star_2, 52);
        sViewsWithIds.put(R.id.star_3, 53);
        sViewsWithIds.put(R.id.star_4, 54);
        sViewsWithIds.put(R.id.star_5, 55);
        sViewsWithIds.put(R.id.submit_rating, 56);
        sViewsWithIds.put(R.id.submit_rating_txt, 57);
        sViewsWithIds.put(R.id.call_driver_icon_1, 58);
        sViewsWithIds.put(R.id.layoutRef, 59);
        sViewsWithIds.put(R.id.txtJobTitle, 60);
        sViewsWithIds.put(R.id.txtJobId, 61);
        sViewsWithIds.put(R.id.txtJobStatus, 62);
        sViewsWithIds.put(R.id.details_card, 63);
        sViewsWithIds.put(R.id.cancel_2, 64);
        sViewsWithIds.put(R.id.cancel_action_2, 65);
        sViewsWithIds.put(R.id.cancel_icon_2, 66);
        sViewsWithIds.put(R.id.share_booking_btn_2, 67);
        sViewsWithIds.put(R.id.share_booking_icon_2, 68);
        sViewsWithIds.put(R.id.btnLayout, 69);
        sViewsWithIds.put(R.id.cancel_1, 70);
        sViewsWithIds.put(R.id.cancel_action_1, 71);
        sViewsWithIds.put(R.id.cancel_icon_1, 72);
        sViewsWithIds.put(R.id.my_location, 73);
        sViewsWithIds.put(R.id.my_location_icon, 74);
        sViewsWithIds.put(R.id.share_booking_btn_1, 75);
        sViewsWithIds.put(R.id.share_booking_icon_1, 76);
        sViewsWithIds.put(R.id.bottom_sheet, 77);
        sViewsWithIds.put(R.id.loadingTextLayout, 78);
        sViewsWithIds.put(R.id.stageTitleText, 79);
        sViewsWithIds.put(R.id.stageMessageText, 80);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView0 is the root at slot 0, and these three are the include hosts at slots 1 to 3
     * from sIncludes. None of them has an id entry in sViewsWithIds, so these fields are the only
     * references the binding keeps to them.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;

    /**
     * Fills the 81-slot array in one pass over root: views are found by their tag or by the ids in
     * sViewsWithIds, and a binding is created for each include. The filled array is then handed to
     * the private constructor.
     */
    public BookingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass field expects; a slot whose view type differs
     * throws ClassCastException here. The 10 is the number of observed local fields, one per
     * included binding, matching localFieldId 0 to 9 in onFieldChange.
     */
    private BookingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[50]
            , (com.google.android.material.card.MaterialCardView) bindings[77]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.FrameLayout) bindings[69]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[58]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[33]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[70]
            , (com.google.android.material.card.MaterialCardView) bindings[64]
            , (android.widget.FrameLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[65]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[72]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[66]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[10]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[12]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[8]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[63]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[42]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[25]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[26]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[46]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[78]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[73]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[74]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[11]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[4]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[75]
            , (com.google.android.material.card.MaterialCardView) bindings[67]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[76]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[68]
            , (android.widget.TextSwitcher) bindings[80]
            , (android.widget.TextSwitcher) bindings[79]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (com.airbnb.lottie.LottieAnimationView) bindings[51]
            , (com.airbnb.lottie.LottieAnimationView) bindings[52]
            , (com.airbnb.lottie.LottieAnimationView) bindings[53]
            , (com.airbnb.lottie.LottieAnimationView) bindings[54]
            , (com.airbnb.lottie.LottieAnimationView) bindings[55]
            , (com.google.android.material.card.MaterialCardView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[30]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[48]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[31]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[5]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[6]
            );
        // Clears the tags on the root and the three hosts, which mapBindings used to locate them
        // and which are no longer needed once the array is filled.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        // invalidateAll then schedules the first bind and replaces the all-ones initial value of
        // mDirtyFlags with 0x400.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the onChange handlers also update under the same
        // monitor.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        pickupBox.invalidateAll();
        via1Box.invalidateAll();
        via2Box.invalidateAll();
        destinationBox.invalidateAll();
        dateDetail.invalidateAll();
        timeDetail.invalidateAll();
        carDetail.invalidateAll();
        paymentDetail.invalidateAll();
        costDetail.invalidateAll();
        promoDetail.invalidateAll();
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
        if (via1Box.hasPendingBindings()) {
            return true;
        }
        if (via2Box.hasPendingBindings()) {
            return true;
        }
        if (destinationBox.hasPendingBindings()) {
            return true;
        }
        if (dateDetail.hasPendingBindings()) {
            return true;
        }
        if (timeDetail.hasPendingBindings()) {
            return true;
        }
        if (carDetail.hasPendingBindings()) {
            return true;
        }
        if (paymentDetail.hasPendingBindings()) {
            return true;
        }
        if (costDetail.hasPendingBindings()) {
            return true;
        }
        if (promoDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pickupBox.setLifecycleOwner(lifecycleOwner);
        via1Box.setLifecycleOwner(lifecycleOwner);
        via2Box.setLifecycleOwner(lifecycleOwner);
        destinationBox.setLifecycleOwner(lifecycleOwner);
        dateDetail.setLifecycleOwner(lifecycleOwner);
        timeDetail.setLifecycleOwner(lifecycleOwner);
        carDetail.setLifecycleOwner(lifecycleOwner);
        paymentDetail.setLifecycleOwner(lifecycleOwner);
        costDetail.setLifecycleOwner(lifecycleOwner);
        promoDetail.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means the whole included binding changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePickupBox((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 1 :
                return onChangeTimeDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 2 :
                return onChangePaymentDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 3 :
                return onChangePromoDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 4 :
                return onChangeCostDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 5 :
                return onChangeDestinationBox((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 6 :
                return onChangeVia2Box((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 7 :
                return onChangeVia1Box((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 8 :
                return onChangeDateDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 9 :
                return onChangeCarDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true, asking for a rebind, only when fieldId is 0. A non-zero
     * fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangePickupBox(com.ralvirex.premiumapp3.databinding.StageBoxBinding PickupBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangePickupBox, marking timeDetail as bit 0x2 (flag 1).
     */
    private boolean onChangeTimeDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding TimeDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking paymentDetail as bit 0x4 (flag 2).
     */
    private boolean onChangePaymentDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding PaymentDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking promoDetail as bit 0x8 (flag 3).
     */
    private boolean onChangePromoDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding PromoDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking costDetail as bit 0x10 (flag 4).
     */
    private boolean onChangeCostDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding CostDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking destinationBox as bit 0x20 (flag 5).
     */
    private boolean onChangeDestinationBox(com.ralvirex.premiumapp3.databinding.StageBoxBinding DestinationBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking via2Box as bit 0x40 (flag 6).
     */
    private boolean onChangeVia2Box(com.ralvirex.premiumapp3.databinding.StageBoxBinding Via2Box, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking via1Box as bit 0x80 (flag 7). For example, a whole-binding change on
     * local id 7 turns mDirtyFlags from 0 to 0x80, and hasPendingBindings returns true until the
     * next executeBindings.
     */
    private boolean onChangeVia1Box(com.ralvirex.premiumapp3.databinding.StageBoxBinding Via1Box, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking dateDetail as bit 0x100 (flag 8).
     */
    private boolean onChangeDateDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding DateDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking carDetail as bit 0x200 (flag 9), the highest include bit below the
     * full-rebind flag 0x400.
     */
    private boolean onChangeCarDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding CarDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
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
        executeBindingsOn(via1Box);
        executeBindingsOn(via2Box);
        executeBindingsOn(destinationBox);
        executeBindingsOn(dateDetail);
        executeBindingsOn(timeDetail);
        executeBindingsOn(carDetail);
        executeBindingsOn(paymentDetail);
        executeBindingsOn(costDetail);
        executeBindingsOn(promoDetail);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickupBox
        flag 1 (0x2L): timeDetail
        flag 2 (0x4L): paymentDetail
        flag 3 (0x8L): promoDetail
        flag 4 (0x10L): costDetail
        flag 5 (0x20L): destinationBox
        flag 6 (0x40L): via2Box
        flag 7 (0x80L): via1Box
        flag 8 (0x100L): dateDetail
        flag 9 (0x200L): carDetail
        flag 10 (0x400L): null
    flag mapping end*/
}
