/*
 * Fills AddCardBinding's view references from one walk of the inflated add_card tree and keeps a
 * single dirty flag. A static table assigns each view with an id a slot from 1 to 40. The
 * constructor casts each slot to its widget type in the order the superclass expects, and the root
 * itself lands in slot 0 as cardBackground. The layout has no variables or observed fields, so
 * invalidateAll only queues a pass and executeBindings only clears the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import com.ralvirex.premiumapp3.R;

public class AddCardBindingImpl extends AddCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers are fixed by these puts. Moving an id to another slot means changing the
     * matching cast in the constructor too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.cards_layout, 2);
        sViewsWithIds.put(R.id.cardTitle, 3);
        sViewsWithIds.put(R.id.cardDetails, 4);
        sViewsWithIds.put(R.id.cardNumberContainer, 5);
        sViewsWithIds.put(R.id.card_type, 6);
        sViewsWithIds.put(R.id.card_number_desc, 7);
        sViewsWithIds.put(R.id.card_number, 8);
        sViewsWithIds.put(R.id.optional_container, 9);
        sViewsWithIds.put(R.id.startDateContainer, 10);
        sViewsWithIds.put(R.id.start_date_desc, 11);
        sViewsWithIds.put(R.id.start_date, 12);
        sViewsWithIds.put(R.id.issueContainer, 13);
        sViewsWithIds.put(R.id.issue_desc, 14);
        sViewsWithIds.put(R.id.issue, 15);
        sViewsWithIds.put(R.id.expiryDateContainer, 16);
        sViewsWithIds.put(R.id.expiry_date_desc, 17);
        sViewsWithIds.put(R.id.expiry_date, 18);
        sViewsWithIds.put(R.id.cvvContainer, 19);
        sViewsWithIds.put(R.id.cvv_desc, 20);
        sViewsWithIds.put(R.id.cvv, 21);
        sViewsWithIds.put(R.id.firstNameContainer, 22);
        sViewsWithIds.put(R.id.first_name, 23);
        sViewsWithIds.put(R.id.lastNameContainer, 24);
        sViewsWithIds.put(R.id.last_name, 25);
        sViewsWithIds.put(R.id.firstAddressContainer, 26);
        sViewsWithIds.put(R.id.first_address, 27);
        sViewsWithIds.put(R.id.secondAddressContainer, 28);
        sViewsWithIds.put(R.id.second_address, 29);
        sViewsWithIds.put(R.id.cityContainer, 30);
        sViewsWithIds.put(R.id.city, 31);
        sViewsWithIds.put(R.id.postcodeContainer, 32);
        sViewsWithIds.put(R.id.postcode, 33);
        sViewsWithIds.put(R.id.stateContainer, 34);
        sViewsWithIds.put(R.id.state, 35);
        sViewsWithIds.put(R.id.countryContainer, 36);
        sViewsWithIds.put(R.id.country, 37);
        sViewsWithIds.put(R.id.cardConfirmContainer, 38);
        sViewsWithIds.put(R.id.cardSkip, 39);
        sViewsWithIds.put(R.id.addCardConfirm, 40);
    }

    public AddCardBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has 41 slots: the root at 0 plus the mapped ids at 1 through 40. mapBindings
        // visits root's tree once and stores each matched view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private AddCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its id's slot, in AddCardBinding's parameter order. For
        // example, addCardConfirm comes first from bindings[40] because R.id.addCardConfirm is put
        // at 40, and cardBackground takes bindings[0], the root. A cast to the wrong type throws
        // ClassCastException; a wrong slot of the same type leaves a field pointing at another
        // view.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (android.widget.Spinner) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[36]
            , (android.widget.EditText) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.EditText) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.EditText) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.EditText) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.EditText) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CardAutoCompleteTextView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            );
        // The root has no separate field here, so its tag is cleared through cardBackground;
        // setRootTag then records this binding on root.
        this.cardBackground.setTag(null);
        setRootTag(root);
        // Queues the first pass at once, so the initial all-ones flag is replaced by 0x1 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0x1 alone marks the whole binding for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // with; any nonzero value means a pass is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist in this layout, so nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, and this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
