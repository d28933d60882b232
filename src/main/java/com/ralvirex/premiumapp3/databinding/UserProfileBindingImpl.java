/*
 * Implements the user_profile binding. The static table assigns slots 1 to 23 to the ids of every
 * named view, mapBindings fills a 24-entry array with the root in slot 0, and the private
 * constructor casts each slot to the type of its parent field. The layout has no variables or
 * expressions, so the binding lifecycle comes down to one dirty bit: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvirex.premiumapp3.R;

public class UserProfileBindingImpl extends UserProfileBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slots must stay in step with the indexes cast in the private constructor. A mismatch
		// between different view types throws ClassCastException, while a mismatch between equal
		// types silently binds the wrong view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.profile_header, 1);
		sViewsWithIds.put(R.id.profile_info, 2);
		sViewsWithIds.put(R.id.profile_info_image_container, 3);
		sViewsWithIds.put(R.id.profile_info_image, 4);
		sViewsWithIds.put(R.id.profile_info_image_blank, 5);
		sViewsWithIds.put(R.id.profile_name_bar, 6);
		sViewsWithIds.put(R.id.profile_full_name, 7);
		sViewsWithIds.put(R.id.delete_profile, 8);
		sViewsWithIds.put(R.id.rating_layout, 9);
		sViewsWithIds.put(R.id.rate_profile, 10);
		sViewsWithIds.put(R.id.rating_bar_profile, 11);
		sViewsWithIds.put(R.id.profile_footer, 12);
		sViewsWithIds.put(R.id.profile_fields, 13);
		sViewsWithIds.put(R.id.firstNameContainer, 14);
		sViewsWithIds.put(R.id.firstName, 15);
		sViewsWithIds.put(R.id.lastNameContainer, 16);
		sViewsWithIds.put(R.id.lastName, 17);
		sViewsWithIds.put(R.id.emailContainer, 18);
		sViewsWithIds.put(R.id.email, 19);
		sViewsWithIds.put(R.id.phoneContainer, 20);
		sViewsWithIds.put(R.id.phone, 21);
		sViewsWithIds.put(R.id.passwordContainer, 22);
		sViewsWithIds.put(R.id.password, 23);
	}

	public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 24 is the root plus the 23 id-mapped views, one more than the highest slot number.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}
	private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's alphabetical parameter order, so the slot numbers jump
		// around. For example, deleteProfile comes first but sits in slot 8, and the root in slot
		// 0 comes last.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[19]
			, (com.google.android.material.card.MaterialCardView) bindings[18]
			, (android.widget.TextView) bindings[15]
			, (com.google.android.material.card.MaterialCardView) bindings[14]
			, (android.widget.TextView) bindings[17]
			, (com.google.android.material.card.MaterialCardView) bindings[16]
			, (android.widget.TextView) bindings[23]
			, (com.google.android.material.card.MaterialCardView) bindings[22]
			, (android.widget.TextView) bindings[21]
			, (com.google.android.material.card.MaterialCardView) bindings[20]
			, (android.widget.LinearLayout) bindings[13]
			, (com.google.android.material.card.MaterialCardView) bindings[12]
			, (android.widget.TextView) bindings[7]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.RelativeLayout) bindings[2]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[5]
			, (com.google.android.material.card.MaterialCardView) bindings[3]
			, (android.widget.LinearLayout) bindings[6]
			, (android.widget.TextView) bindings[10]
			, (android.widget.RatingBar) bindings[11]
			, (android.widget.LinearLayout) bindings[9]
			, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
			);
		// Clears the tag the layout set on the root CoordinatorLayout once mapping has used it.
		this.selectPickupDateScreen.setTag(null);
		setRootTag(root);
		// Replaces the all-ones value from the field initializer with the single 0x1 bit and
		// schedules the first binding pass, which does nothing.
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
		// Returns true for any variableId and stores nothing.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, since the count passed is 0, so there is never a
		// change to handle.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the bit completes the pass. hasPendingBindings then returns false until
			// invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
