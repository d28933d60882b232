/*
 * Lists travel programs as tappable cards and passes the tapped program to the listener. The list
 * is held by reference, not copied, and row ids come from each program's account id. Every row is
 * bound again whenever it is attached to the window.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TravelProgramListItemBinding;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;

import java.util.List;

public class TravelProgramsRecyclerAdapter extends RecyclerView.Adapter<TravelProgramsRecyclerAdapter.ViewHolder> {
    private final Listener listener;
    /**
     * Not copied: later changes to the caller's list appear once the adapter is notified.
     */
    private final List<GetTravelProgramContent> travelPrograms;

    public TravelProgramsRecyclerAdapter(Listener listener, List<GetTravelProgramContent> travelPrograms) {
        this.listener = listener;
        this.travelPrograms = travelPrograms;
        setHasStableIds(true);
    }


    public interface Listener {
        Context getContext();
        void travelProgramSelected(GetTravelProgramContent travelProgram);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are used, so account ids must differ between rows.
        return travelPrograms.get(position).getAccountId();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TravelProgramListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.travel_program_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewHolder(travelPrograms.get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // The inherited bindViewHolder calls onBindViewHolder, refreshing the row from the current
        // list each time it comes back on screen.
        bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return travelPrograms.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TravelProgramListItemBinding binding;

        ViewHolder(TravelProgramListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindViewHolder(final GetTravelProgramContent getTravelProgramContent){

            binding.arrow.setText(RalvirexIcons.Icon.aci_small_right_arrow.getFormattedName());
            binding.txtPaymentTitle.setText(getTravelProgramContent.getName());
            // The description line is hidden when the program has no balance, but its text is
            // still set below.
            binding.txtPaymentDescription.setVisibility(getTravelProgramContent.hasBalance() ? View.VISIBLE : View.GONE);
            GetTravelProgramContent.RemainingBudget remainingBudget = getTravelProgramContent.getBudget();

            // A missing budget shows the empty string resource.
            if(remainingBudget == null) {
                binding.txtPaymentDescription.setText(R.string.empty);
            } else {
                // The budget supplies both the format string resource id and the amount put into
                // it.
                binding.txtPaymentDescription.setText(ApplicationInstance.getContext().getString(remainingBudget.getDisplayString(),remainingBudget.getAmount()));
            }

            // Set on every bind so a recycled card reports the program now in that row.
            binding.card.setOnClickListener(view -> listener.travelProgramSelected(getTravelProgramContent));
        }
    }

}
