/*
 * Backs a spinner of countries, each shown by a flag drawable and optionally its display name.
 * init resolves a flag resource and a localized name for every code. The item for a position pairs
 * the code with a value that defaults to that name. Row views are reused through a tag holding
 * their flag and name views.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class CountryFlagAdapter extends BaseAdapter {

    protected Context context;

    private String[] mCountryCodes;
    private String[] mCountryNames;
    private boolean mShowCountryNames;
    protected String[] mCountryValues;
    protected ArrayList<Integer> mUsedFlagResources;

    /**
     * Leaves every field unset, so a subclass must call init before the adapter is used.
     */
    protected CountryFlagAdapter() {

    }

    public CountryFlagAdapter(Context context, String[] countryCodes, boolean showCountryNames) {
        init(context, countryCodes, showCountryNames);
    }

    protected void init(Context context, String[] countryCodes, boolean showCountryNames) {
        mUsedFlagResources = new ArrayList<>();
        this.context = context;
        mCountryCodes = countryCodes;
        mCountryNames = new String[countryCodes.length];
        mCountryValues = new String[countryCodes.length];
        mShowCountryNames = showCountryNames;

        for (short i = 0; i < countryCodes.length; i++) {

            // Looks up a drawable named country_ plus the lowercased code, or country_other for an
            // empty code; getIdentifier returns 0 when none exists.
            Integer flagResourceId = context.getResources().getIdentifier(String.format("country_%s", !countryCodes[i].isEmpty() ? countryCodes[i].toLowerCase() : "other"), "drawable", context.getPackageName());

            if (flagResourceId > 0) {
                mUsedFlagResources.add(flagResourceId);
            } else {
                Log.e("countryFlags", String.format("Failed to find flag resource for %s", countryCodes[i]));
                // The 0 placeholder keeps the list aligned with the codes, and processViewEntry
                // shows no image for it.
                mUsedFlagResources.add(0);
            }

            // Translate the country codes to full country name, will change according to app language
            if (!countryCodes[i].isEmpty()) {
                // The display name follows the device's default locale.
                final Locale locale = new Locale("", countryCodes[i]);
                mCountryNames[i] = locale.getDisplayCountry();
            } else {
                mCountryNames[i] = "Other";
            }
        }

        // Values and names share one array until a subclass replaces mCountryValues.
        mCountryValues = mCountryNames;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        return processViewEntry(i, view, parent);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup parent) {
        return processViewEntry(i, view, parent);
    }

    /**
     * Inflates only when no view is passed for reuse, storing the holder in the tag. A reused view
     * keeps the layout chosen by mShowCountryNames when it was inflated.
     */
    private View processViewEntry(int i, View view, ViewGroup parent) {
        SpinnerEntry entry;
        if (view == null) {
            if (mShowCountryNames) {
                view = LayoutInflater.from(context).inflate(R.layout.country_flag_spinner_with_name, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.country_flag_spinner, parent, false);
            }
            entry = new SpinnerEntry(view.findViewById(R.id.icon), view.findViewById(R.id.country_name));

            view.setTag(entry);
        } else {
            entry = (SpinnerEntry) view.getTag();
        }

        int flagResourceId = mUsedFlagResources.get(i);
        entry.getFlag().setImageDrawable(flagResourceId > 0 ? ContextCompat.getDrawable(context, flagResourceId) : null);

        if (mShowCountryNames) {
            entry.getName().setText(mCountryNames[i]);
        }

        return view;
    }

    /**
     * Creates a new entry on each call, mapping the code at i to its value; setValue changes
     * nothing and returns null.
     */
    @Override
    public Object getItem(final int i) {
        return new Map.Entry<String, String>() {
            @Override
            public String getKey() {
                return mCountryCodes[i];
            }

            @Override
            public String getValue() {
                return mCountryValues[i];
            }

            @Override
            public String setValue(String s) {
                return null;
            }
        };
    }

    @Override
    public int getCount() {
        return mCountryCodes.length;
    }

    /**
     * Returns the index of the code matching the default locale's country, ignoring case, or 0
     * when none matches.
     */
    public short getSelectedPosition() {
        String country = Locale.getDefault().getCountry();

        for (short i = 0; i < mCountryCodes.length; i++) {
            if (mCountryCodes[i].equalsIgnoreCase(country)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    /**
     * Holds a row's flag and name views so a reused row skips findViewById.
     */
    protected static class SpinnerEntry {
        private final ImageView flag;
        private final TextView name;

        SpinnerEntry(final ImageView flag, final TextView name) {
            this.flag = flag;
            this.name = name;
        }

        public ImageView getFlag() {
            return flag;
        }

        public TextView getName() {
            return name;
        }
    }
}
