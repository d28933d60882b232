/*
 * Shows an array of city entries in a RecyclerView, binding each row through data binding to the
 * city name, the county and a globe icon. Rows are created from one layout and rebound on scroll.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.IgoListItemBinding;
import com.ralvirex.premiumapp3.ui.datatype.CityEntry;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;

public class CitiesListRecyclerAdapter extends RecyclerView.Adapter<CitiesListRecyclerAdapter.ViewHolder> {
    private final CityEntry[] mCities;

    public CitiesListRecyclerAdapter(final CityEntry[] cities) {
        mCities = cities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final IgoListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.igo_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(mCities[position]);
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows instead of failing.
        return mCities != null ? mCities.length : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final IgoListItemBinding binding;

        ViewHolder(final IgoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets every field on each call, so a recycled row never shows a previous city's text; the
         * location view receives the globe icon's formatted name as its text.
         */
        void bind(final CityEntry obj) {
            binding.city.setText(obj.getCity());
            binding.county.setText(obj.getCounty());
            binding.location.setText(RalvirexIcons.Icon.aci_globe.getFormattedName());
        }
    }
}
