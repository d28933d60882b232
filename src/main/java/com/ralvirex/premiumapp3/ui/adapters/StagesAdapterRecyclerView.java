/*
 * Shows the stages of a trip as rows: the first row is the pickup, the last is the drop-off, and
 * any rows between are vias. The stage list is shared with AddViaFragment, which handles adding
 * and removing vias and starting a drag. A drag begins only when the move icon on a via row is
 * pressed. Tapping an address opens the address screen for that stage. The add icon appears on the
 * drop-off row only while the list holds fewer than four stages, which allows at most two vias.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.StageBoxBinding;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.AddViaFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;

import java.util.List;

public class StagesAdapterRecyclerView extends RecyclerView.Adapter<StagesAdapterRecyclerView.StageViewHolder> {

    /**
     * Held by reference, not copied, so changes made by AddViaFragment show up once the adapter is
     * notified.
     */
    private final List<AppAddress> mList;
    private final AddViaFragment addViaFragment;
    private final PresentationController presentationController;

    public static class StageViewHolder extends RecyclerView.ViewHolder {
        public final StageBoxBinding binding;
        StageViewHolder(StageBoxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public StagesAdapterRecyclerView(PresentationController presentationController, List<AppAddress> stages, AddViaFragment addViaFragment){
        this.presentationController = presentationController;
        mList = stages;
        this.addViaFragment = addViaFragment;
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StageBoxBinding stageBoxBinding = DataBindingUtil.inflate(inflater, R.layout.stage_box, parent, false);
        return new StageViewHolder(stageBoxBinding);
    }

    @Override
    public void onBindViewHolder(final StageViewHolder holder, final int position) {

        BookingContent.StageType stageType;

        // With a single entry, position 0 takes this branch, so such a list shows a pickup row and
        // no drop-off row.
        if (position == 0) {
            stageType = BookingContent.StageType.PICKUP;
            holder.binding.title.setText(R.string.pickup_title);
            holder.binding.moveIcon.setVisibility(View.INVISIBLE);
            holder.binding.txtAddress.setHint(R.string.enter_a_pickup);
            holder.binding.addViaIcon.setVisibility(View.GONE);
            holder.binding.removeViaIcon.setVisibility(View.GONE);
            holder.binding.dottedLine.setVisibility(View.VISIBLE);
            holder.binding.div.setVisibility(View.VISIBLE);
        }
        else if (position == mList.size() - 1) {
            stageType = BookingContent.StageType.DROP_OFF;
            holder.binding.title.setText(R.string.dropoff_title);
            holder.binding.txtAddress.setHint(R.string.enter_a_destination);
            holder.binding.moveIcon.setVisibility(View.INVISIBLE);
            // Example: 3 stages (pickup, one via, drop-off) show the add icon; 4 stages hide it.
            holder.binding.addViaIcon.setVisibility(mList.size() < 4 ? View.VISIBLE : View.GONE);
            holder.binding.removeViaIcon.setVisibility(View.GONE);
            holder.binding.dottedLine.setVisibility(View.GONE);
            holder.binding.div.setVisibility(View.GONE);
        }
        else {
            // Position 1 is VIA_1; any other middle position, which with at most four stages can
            // only be 2, is VIA_2.
            stageType = position == 1 ? BookingContent.StageType.VIA_1 : BookingContent.StageType.VIA_2;
            holder.binding.moveIcon.setVisibility(View.VISIBLE);
            holder.binding.title.setText(R.string.via_title);
            holder.binding.txtAddress.setHint(R.string.enter_a_stop);
            holder.binding.addViaIcon.setVisibility(View.GONE);
            holder.binding.removeViaIcon.setVisibility(View.VISIBLE);
            holder.binding.dottedLine.setVisibility(View.VISIBLE);
            holder.binding.div.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so each row goes back to the same elevation even after a drag has
        // changed it.
        ViewCompat.setTranslationZ(holder.binding.getRoot(), 10);

        holder.binding.addViaIcon.setText(RalvirexIcons.Icon.aci_plus.getFormattedName());
        holder.binding.moveIcon.setText(RalvirexIcons.Icon.aci_move.getFormattedName());
        holder.binding.removeViaIcon.setText(RalvirexIcons.Icon.aci_close.getFormattedName());

        // These views are reset on every bind so a recycled holder does not keep the state of
        // another row.
        holder.binding.selected.setVisibility(View.GONE);
        holder.binding.editAddress.setVisibility(View.GONE);
        holder.binding.txtAddress.setVisibility(View.VISIBLE);

        // onclick listeners
        holder.binding.txtAddress.setOnClickListener(v -> presentationController.showAddAddressScreen(stageType, mList.get(position), true));
        holder.binding.addViaIcon.setOnClickListener(v -> addViaFragment.addVia());
        holder.binding.removeViaIcon.setOnClickListener(v -> addViaFragment.removeVia(position));
        // Returns false so the touch is not consumed; only ACTION_DOWN starts the drag.
        holder.binding.moveIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                addViaFragment.onStartDrag(holder);
            }
            return false;
        });

        AppAddress address = mList.get(position);
        // A null stage shows empty text so the field's hint appears.
        if(address != null)
            holder.binding.txtAddress.setText(address.getAddressLines());
        else holder.binding.txtAddress.setText("");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mList == null) ? 0 : mList.size();
    }
}
