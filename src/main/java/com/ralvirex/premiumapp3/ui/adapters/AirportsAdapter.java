/*
 * Backs an autocomplete dropdown for flight pickups that mixes airlines and flight details in one
 * ArrayAdapter. setAirlines and setFlightDetails only store the source lists; the visible items
 * come from DataObjectFilter, which matches the typed text against those lists off the UI thread
 * and then replaces the adapter's contents. getView inflates a layout for each item kind and fills
 * it from the item's fields.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.SettingsController;

import java.util.ArrayList;
import java.util.List;

public class AirportsAdapter extends ArrayAdapter<Object> {
    private final LayoutInflater mInflater;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter mFilter;

    /**
     * Source lists for filtering; they are null until set, and the filter skips a null list.
     */
    private List<FlightAirline> mAirlines;
    private List<FlightDetails> mFlightDetails;

    private final SettingsController settingsController;

    public AirportsAdapter(Context context, SettingsController settingsController) {
        // The -1 resource is never inflated by ArrayAdapter, because getView inflates its own
        // layouts.
        super(context, -1);
        mInflater = LayoutInflater.from(context);
        this.settingsController = settingsController;
    }

    @Override
    public int getItemViewType(int position) {
        Object dataItem = getItem(position);
        if (dataItem instanceof FlightAirline) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Get data object corresponding to position in list.
        Object dataItem = getItem(position);
        boolean isAirline = dataItem instanceof FlightAirline;
        if (isAirline) {
            // A convert view is reused only when its id matches the airline layout; otherwise a
            // fresh airline row is inflated.
            if (view == null || view.getId() != R.layout.flight_pickup_airline_auto_complete_result) {
                view = mInflater.inflate(R.layout.flight_pickup_airline_auto_complete_result, parent, false);
            }
        }
        boolean isFlightDetails = dataItem instanceof FlightDetails;
        if (isFlightDetails) {
            if (view == null || view.getId() != R.layout.flight_pickup_autocomplete_result) {
                view = mInflater.inflate(R.layout.flight_pickup_autocomplete_result, parent, false);
            }
        }
        // Populate template with data.
        if (isAirline) {
            FlightAirline airline = (FlightAirline) dataItem;
            TextView txtAirlineName = view.findViewById(R.id.txtAirlineName);
            txtAirlineName.setText(airline.name);
        } else if (isFlightDetails) {
            FlightDetails flightDetails = (FlightDetails) dataItem;

            //resolve the views
            TextView flightNum = view.findViewById(R.id.txtFlightNum);
            TextView departureAirport = view.findViewById(R.id.txtDepartureAirport);
            TextView departureTime = view.findViewById(R.id.txtDepartureTime);
            TextView arrivalAirport = view.findViewById(R.id.txtArrivalAirport);
            TextView arrivalTime = view.findViewById(R.id.txtArrivalTime);

            flightNum.setTextColor(settingsController.getHighlightColour());
            //set the text
            flightNum.setText(flightDetails.flightAirline.code + flightDetails.flightNumber);

            departureAirport.setText(flightDetails.departureAirportCode);
            departureTime.setText(flightDetails.getDepartureTime());

            arrivalAirport.setText(flightDetails.arrivalAirportCode);
            arrivalTime.setText(flightDetails.getArrivalTime());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new DataObjectFilter();
        }
        return mFilter;
    }

    /**
     * Replaces the airline source; the shown items change only on the next filter run.
     */
    public void setAirlines(List<FlightAirline> airlineList) {
        mAirlines = airlineList;
        this.notifyDataSetChanged();
    }

    public void setFlightDetails(List<FlightDetails> flightDetails) {
        mFlightDetails = flightDetails;
        this.notifyDataSetChanged();
    }

    /**
     * Drops only the flight details, so airlines stay available to the filter.
     */
    public void clearData() {
        mFlightDetails = null;
        this.notifyDataSetChanged();
    }

    private class DataObjectFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            ArrayList<Object> airlineList = new ArrayList<>();
            // more than 2 characters: match flights and airlines
            if (constraint != null && constraint.length() > 2) {
                String filterString = constraint.toString().toUpperCase();

                if (mFlightDetails != null) {
                    for (FlightDetails flightDetail : mFlightDetails) {
                        if (flightDetail.filterText().startsWith(filterString)) {
                            airlineList.add(flightDetail);
                        }
                    }
                }

                if (mAirlines != null) {
                    for (FlightAirline airline : mAirlines) {
                        if (airline.filterText().toUpperCase().startsWith(filterString)) {
                            airlineList.add(airline);
                        }
                    }
                }
            }

            // exactly 2 characters: match flights only
            if (constraint != null && constraint.length() == 2) {
                String filterString = constraint.toString().toUpperCase();

                if (mFlightDetails != null) {
                    for (FlightDetails flightDetail : mFlightDetails) {
                        if (flightDetail.filterText().startsWith(filterString)) {
                            airlineList.add(flightDetail);
                        }
                    }
                }
            }

            results.values = airlineList;
            results.count = airlineList.size();

            return results;
        }

        /**
         * The cast holds because performFiltering always stores an ArrayList<Object> in values.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and clears the current items first; with no matches the list
            // is invalidated, otherwise all matches are added in the order found and a change is
            // signalled.
            AirportsAdapter.this.clear();
            if (results.count == 0) {
                AirportsAdapter.this.notifyDataSetInvalidated();
            } else {
                AirportsAdapter.this.addAll((List<Object>) results.values);
                AirportsAdapter.this.notifyDataSetChanged();
            }
        }
    }

}
