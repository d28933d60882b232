/*
 * Lists the user's payment methods as cards inside swipeable rows and reports which one is tapped.
 * setPaymentMethods copies the given items into the adapter's own list and redraws. In manage mode
 * a swipe to the right asks to remove the method, and a swipe to the left sends a request to make
 * it the default. Outside manage mode a tap passes the method to the listener, but only if
 * canSelect allows it under the cash and account flags. Row ids come from the payment method id,
 * and every row is bound again whenever it is attached to the window.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.ui.controls.SwipeLayout;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;

public class PaymentMethodListRecyclerAdapter extends RecyclerView.Adapter<PaymentMethodListRecyclerAdapter.ViewHolder> {

    private final PaymentMethodListListener mListener;
    private final boolean allowCash;
    private final boolean allowAccount;
    private final boolean manage;
    /**
     * The adapter's own list: the caller's list is not kept, only its elements are copied in by
     * setPaymentMethods.
     */
    private final ArrayList<GetPaymentMethodsContent> mPaymentMethods = new ArrayList<>();
    private final ProfileController profileController;

    public PaymentMethodListRecyclerAdapter(ProfileController profileController, PaymentMethodListListener listener, boolean allowCash, boolean allowAccount, boolean manage) {
        this.profileController = profileController;
        mListener = listener;
        this.allowCash = allowCash;
        this.allowAccount = allowAccount;
        this.manage = manage;
        // Stable ids rely on getItemId returning a different payment method id for each row.
        setHasStableIds(true);
    }

    public void setPaymentMethods(ArrayList<GetPaymentMethodsContent> getPaymentMethodsContent) {
        mPaymentMethods.clear();
        mPaymentMethods.addAll(getPaymentMethodsContent);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private PaymentMethodListItemBinding binding;
        ViewHolder(PaymentMethodListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindViewHolder(final GetPaymentMethodsContent getPaymentMethodsContent){
            // Swiping is possible only in manage mode; otherwise the row acts as a plain
            // selectable card.
            binding.swipe.setEnabledSwipe(manage);
            binding.swipe.setOnActionsListener(direction -> {
                if(direction == SwipeLayout.RIGHT){
                    // delete pressed
                    switch (getPaymentMethodsContent.getPaymentMethodType()) {
                        // removable payment methods
                        case 2:
                        case 3:
                        case 4:
                            // The index is taken before removal so the second dialog callback can
                            // put the item back in the same slot; e.g. an item at index 2 is
                            // removed, and answering no reinserts it at 2. Lookup and removal go
                            // by equals on the content object.
                            final int position = mPaymentMethods.indexOf(getPaymentMethodsContent);
                            mPaymentMethods.remove(getPaymentMethodsContent);
                            notifyDataSetChanged();
                            // The row disappears before the user answers; the first callback sends
                            // the delete request with the method, the second restores the row.
                            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.payment_remove_payment, R.string.payment_query_remove_payment,
                                R.string.payment_remove_yes, R.string.payment_remove_no, CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, EVENT_UI_SHOW_MESSAGE_DIALOG.TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1,
                                s -> profileController.sendDeletePaymentMethod(getPaymentMethodsContent.getPaymentMethod()),
                                () -> {
                                    mPaymentMethods.add(position, getPaymentMethodsContent);
                                    notifyDataSetChanged();
                                });
                            break;
                        // purse account
                        case 5:
                            // Nothing is removed for this type, so the swipe is closed to slide
                            // the row back.
                            binding.swipe.close();
                            new EVENT_UI_SHOW_TOAST(R.string.payment_remove_payment, R.string.payment_remove_cannot_remove_purse_account, R.color.pickup_colour, EVENT_UI_SHOW_TOAST.SHORT);
                            break;
                        // cash
                        case 1:
                            binding.swipe.close();
                            new EVENT_UI_SHOW_TOAST(R.string.payment_remove_payment, R.string.payment_remove_cannot_remove_cash, R.color.pickup_colour, EVENT_UI_SHOW_TOAST.SHORT);
                            break;
                    }
                }
                if(direction == SwipeLayout.LEFT){
                    // default pressed
                    profileController.sendSetDefaultPaymentMethod(getPaymentMethodsContent.getPaymentMethod());
                    binding.swipe.close();
                }
            });

            binding.txtDefault.setText(RalvirexIcons.Icon.aci_star.getFormattedName());
            // setup default btn
            if(getPaymentMethodsContent.isDefault){
                if(manage) binding.txtDefault.setVisibility(View.VISIBLE);
                else binding.txtDefault.setVisibility(View.GONE);

                binding.swipe.setLeftEnabled(false);
                binding.defaultBtn.setText(RalvirexIcons.Icon.aci_star.getFormattedName());
            } else {
                binding.swipe.setLeftEnabled(true);
                binding.txtDefault.setVisibility(View.GONE);
                binding.defaultBtn.setText(RalvirexIcons.Icon.aci_star_outline.getFormattedName());
            }
            // INVISIBLE keeps the arrow's space in manage mode so the layout does not shift
            // between modes.
            if(manage) binding.arrow.setVisibility(View.INVISIBLE);
            else binding.arrow.setVisibility(View.VISIBLE);
            binding.removeBtn.setText(RalvirexIcons.Icon.aci_trash.getFormattedName());
            binding.arrow.setText(RalvirexIcons.Icon.aci_small_right_arrow.getFormattedName());

            boolean enabled = canSelect(getPaymentMethodsContent);
            // icon
            binding.paymentIcon.setText(Utility.getPaymentMethodIcon(getPaymentMethodsContent));
            binding.txtPaymentTitle.setText(getPaymentMethodsContent.getPaymentName());
            // description
            binding.txtPaymentDescription.setText(getPaymentMethodsContent.getPaymentDescription() + (enabled  ? "" : " " + mListener.getContext().getString(R.string.not_available)));
           // setup card select
            if(enabled){
                if(manage) {
                    binding.cardSelect.setOnClickListener(v -> {
                        if(binding.swipe.isClosed()) {
                            binding.swipe.wobble();
                        } else {
                            binding.swipe.close();
                        }
                    });
                } else binding.cardSelect.setOnClickListener(v -> mListener.paymentMethodSelected(getPaymentMethodsContent));
                binding.cardSelect.setClickable(true);
            } else {
                binding.cardSelect.setOnClickListener(null);
                binding.cardSelect.setClickable(false);
            }
            // cash, purse and travel program types cannot be removed
            if(getPaymentMethodsContent.paymentMethod.type == 1 || getPaymentMethodsContent.paymentMethod.type == 5 || getPaymentMethodsContent.paymentMethod.type == 6){
                binding.swipe.setRightEnabled(false);
                binding.removeBackground.setEnabled(false);
            } else  {
                binding.swipe.setRightEnabled(true);
                binding.removeBackground.setEnabled(true);
            }
            // setup colours
            int colour;
            // Account methods get white text on the account colour; all others get dark text on
            // the card background.
            if(getPaymentMethodsContent.isAccount()) colour = ContextCompat.getColor(mListener.getContext(), R.color.white);
            else colour = ContextCompat.getColor(mListener.getContext(), R.color.darkText);

            int backGroundColour;
            if(getPaymentMethodsContent.isAccount()) backGroundColour = ContextCompat.getColor(mListener.getContext(), R.color.account_colour);
            else backGroundColour = ContextCompat.getColor(mListener.getContext(), R.color.cardBackground);

            binding.txtPaymentTitle.setTextColor(colour);
            binding.txtPaymentDescription.setTextColor(colour);
            binding.divider.setBackgroundColor(colour);
            binding.paymentIcon.setTextColor(colour);
            binding.arrow.setTextColor(colour);
            binding.txtDefault.setTextColor(colour);
            binding.card.setCardBackgroundColor(backGroundColour);

            // The disabled overlay covers rows that canSelect rejects.
            binding.disabled.setVisibility(enabled? View.GONE : View.VISIBLE);
        }

        /**
         * Example: a cash method with allowCash false fails the first clause and cannot be
         * selected; a card method passes both clauses even when both flags are false.
         */
        boolean canSelect(GetPaymentMethodsContent paymentMethod) {
            return (!paymentMethod.getPaymentType().isCash() || allowCash) // either payment method is NOT cash OR allowCash is true
                    && (!paymentMethod.getPaymentType().isAccount() || allowAccount); // either payment method is NOT account OR allowAccount is true
        }
    }

    /**
     * Supplies the Context used for strings and colours in binding and receives the tapped method
     * outside manage mode.
     */
    public interface PaymentMethodListListener {
        Context getContext();
        void paymentMethodSelected(GetPaymentMethodsContent getPaymentMethodsContent);
    }

    @Override
    public long getItemId(int position) {
        return mPaymentMethods.get(position).getPaymentMethodId();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PaymentMethodListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_method_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewHolder(mPaymentMethods.get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // The inherited bindViewHolder calls onBindViewHolder, so a row is refreshed from the
        // current list every time it comes back on screen.
        int position = holder.getAdapterPosition();
        bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mPaymentMethods.size();
    }
}
