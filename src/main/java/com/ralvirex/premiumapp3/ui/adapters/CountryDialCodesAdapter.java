/*
 * Builds a country spinner adapter whose items map each country code to its dialing prefix. It
 * reads a JSON object of code-to-number pairs from a string resource and keeps the entries whose
 * codes appear in the given list. The kept codes go to the base class, and their prefixes then
 * replace its values.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CountryDialCodesAdapter extends CountryFlagAdapter {
    public CountryDialCodesAdapter(final Context context, final String[] countryCodes) {
        super();

        final Gson gson = new Gson();
        // LinkedHashMap keeps the JSON order, which becomes the spinner order rather than the
        // order of countryCodes.
        final LinkedHashMap<String, String> dialingCodes = gson.fromJson(context.getString(R.string.dialing_codes),
                new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());

        final ArrayList<String> codes = new ArrayList<>();
        final ArrayList<String> dials = new ArrayList<>();

        String[] data = new String[dialingCodes.size()];
        dialingCodes.keySet().toArray(data);
        int dialingCodesCount = data.length;

        // Matching ignores case, and codes absent from the JSON are dropped. JSON
        // {"GB":"44","US":"1"} with countryCodes ["us","gb"] gives codes GB, US and dials +44, +1.
        for (int i = 0; i < dialingCodesCount; i++) {
            for (String code : countryCodes) {
                if (code.equalsIgnoreCase(data[i])) {
                    codes.add(data[i]);
                    dials.add("+" + dialingCodes.get(data[i]));
                    break;
                }
            }
        }

        data = new String[codes.size()];
        codes.toArray(data);
        init(context, data, true);

        // Must follow init, which sets the values to the country names.
        mCountryValues = new String[dials.size()];
        dials.toArray(mCountryValues);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        SpinnerEntry entry;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.country_flag_spinner, parent, false);
            entry = new SpinnerEntry(view.findViewById(R.id.icon), view.findViewById(R.id.country_name));

            view.setTag(entry);
        } else {
            entry = (SpinnerEntry) view.getTag();
        }

        entry.getFlag().setImageDrawable(ContextCompat.getDrawable(context, mUsedFlagResources.get(i)));

        return view;
    }
}
