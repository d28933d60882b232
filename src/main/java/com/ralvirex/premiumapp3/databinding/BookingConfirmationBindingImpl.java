/*
 * Binds the booking-confirmation layout and stores no variables of its own; its work is to manage
 * ten child bindings, four from stage_box and six from booking_detail includes. The public
 * constructor runs mapBindings over a 36-slot array, hands the typed slots to the parent
 * constructor, and then calls invalidateAll. Changes in a child arrive through onFieldChange,
 * which sets that child's bit in mDirtyFlags. hasPendingBindings reads those bits and then asks
 * each child, while executeBindings clears them and runs every child's pending work.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each walk the same ten
 * children, so an added include has to be handled in all four.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class BookingConfirmationBindingImpl extends BookingConfirmationBinding  {

    /**
     * Tells mapBindings which child layouts sit inside which container views, so that those slots
     * come back as child bindings rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 14 to 35, so mapBindings can place views that it locates by
     * their id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size passed here equals the 36 slots that mapBindings fills in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Container slot 1 holds four stage_box includes; the int array gives the slot each child
        // binding lands in, here 4 to 7.
        sIncludes.setIncludes(1, 
            new String[] {"stage_box", "stage_box", "stage_box", "stage_box"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.stage_box, R.layout.stage_box, R.layout.stage_box, R.layout.stage_box});
        // Containers 2 and 3 each hold three booking_detail includes, filling slots 8 to 10 and 11
        // to 13, so all six detail children share one layout.
        sIncludes.setIncludes(2, 
            new String[] {"booking_detail", "booking_detail", "booking_detail"},
            new int[] {8, 9, 10},
            new int[] {R.layout.booking_detail, R.layout.booking_detail, R.layout.booking_detail});
        sIncludes.setIncludes(3, 
            new String[] {"booking_detail", "booking_detail", "booking_detail"},
            new int[] {11, 12, 13},
            new int[] {R.layout.booking_detail, R.layout.booking_detail, R.layout.booking_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirm_pickup_screen, 14);
        sViewsWithIds.put(R.id.txtConfirmTitleText, 15);
        sViewsWithIds.put(R.id.booking_ref, 16);
        sViewsWithIds.put(R.id.booking_ref_value, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.stages_card, 19);
        sViewsWithIds.put(R.id.layoutVendor, 20);
        sViewsWithIds.put(R.id.titleVendor, 21);
        sViewsWithIds.put(R.id.txtVendor, 22);
        sViewsWithIds.put(R.id.instructions_card, 23);
        sViewsWithIds.put(R.id.instructions_label, 24);
        sViewsWithIds.put(R.id.instructions_description, 25);
        sViewsWithIds.put(R.id.readyButton, 26);
        sViewsWithIds.put(R.id.details_card, 27);
        sViewsWithIds.put(R.id.calendar_link, 28);
        sViewsWithIds.put(R.id.call_taxi_btn, 29);
        sViewsWithIds.put(R.id.call_taxi_icon, 30);
        sViewsWithIds.put(R.id.cancel, 31);
        sViewsWithIds.put(R.id.cancel_action, 32);
        sViewsWithIds.put(R.id.cancel_icon, 33);
        sViewsWithIds.put(R.id.new_booking_btn, 34);
        sViewsWithIds.put(R.id.new_booking_icon, 35);
    }
    /**
     * The root and the three include containers occupy slots 0 to 3; they are kept only in these
     * fields and are not passed to the parent.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings walks the inflated view tree once, using both static tables, and returns the
     * filled slot array that the private constructor unpacks.
     */
    public BookingConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 is the number of locally observed fields, matching the ten children that
     * onFieldChange handles as ids 0 to 9. Each cast assumes its slot holds the type laid out by
     * sIncludes and sViewsWithIds, so renumbering either table means changing these indices as
     * well.
     */
    private BookingConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[33]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[12]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[8]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[35]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[11]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[4]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ScrollView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.ralvirex.premiumapp3.databinding.BookingDetailBinding) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[5]
            , (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[6]
            );
        // Each kept view is cast from its slot and then has its tag cleared, because mapping is
        // finished and the tag is no longer needed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first binding pass before the new object is returned to the caller.
        invalidateAll();
    }

    /**
     * Assigns bit 10 (0x400), which belongs to no child, and replaces rather than ORs any bits set
     * earlier, so the result is always exactly 0x400.
     */
    @Override
    public void invalidateAll() {
        // The lock guards only the flag field; the child calls below run outside it.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Children keep their own flags, which this binding's flags do not cover, so each child is
        // invalidated explicitly before requestRebind schedules a pass.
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

    /**
     * Checks this binding's own bits under the lock first, then asks each child in turn and stops
     * at the first that has pending work. It returns false only when the own bits and all ten
     * children are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child checks run outside the lock, so a child can gain or clear pending work while
        // this loop is still running.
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

    /**
     * The id is not examined and nothing is stored, so every call reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Forwards the owner to the parent and then to each of the ten children so that all of them
     * follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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

    /**
     * Dispatches by the local id under which each child is observed. For all ten handlers, local
     * id n sets bit n of mDirtyFlags; for example, id 3 for timeDetail sets 0x8. Any other id
     * returns false and leaves the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationBox((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 1 :
                return onChangeVia2Box((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 2 :
                return onChangePickupBox((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 3 :
                return onChangeTimeDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 4 :
                return onChangeVia1Box((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
            case 5 :
                return onChangePaymentDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 6 :
                return onChangeDateDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 7 :
                return onChangePromoDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 8 :
                return onChangeCarDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
            case 9 :
                return onChangeCostDetail((com.ralvirex.premiumapp3.databinding.BookingDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 counts as a change and sets the bit under the lock; any other fieldId
     * returns false and sets nothing. The nine handlers below follow the same pattern, each with
     * its own bit.
     */
    private boolean onChangeDestinationBox(com.ralvirex.premiumapp3.databinding.StageBoxBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVia2Box(com.ralvirex.premiumapp3.databinding.StageBoxBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupBox(com.ralvirex.premiumapp3.databinding.StageBoxBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: after invalidateAll the flags hold 0x400, and a call with local id 4 and fieldId 0
     * ORs in 0x10, giving 0x410 until executeBindings resets them.
     */
    private boolean onChangeVia1Box(com.ralvirex.premiumapp3.databinding.StageBoxBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromoDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCostDetail(com.ralvirex.premiumapp3.databinding.BookingDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are cleared before the children run, so a change reported while a child is binding
     * leaves a fresh bit for hasPendingBindings and the next pass. The bits only signal that work
     * is pending, because every child is run here whichever bit was set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in a fixed order: the four stage boxes, then the six detail rows.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destinationBox
        flag 1 (0x2L): via2Box
        flag 2 (0x4L): pickupBox
        flag 3 (0x8L): timeDetail
        flag 4 (0x10L): via1Box
        flag 5 (0x20L): paymentDetail
        flag 6 (0x40L): dateDetail
        flag 7 (0x80L): promoDetail
        flag 8 (0x100L): carDetail
        flag 9 (0x200L): costDetail
        flag 10 (0x400L): null
    flag mapping end*/
}
