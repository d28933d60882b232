// Stand-in for com.ralvirex.materialdatetimepicker.date.DatePickerDialog (date/time picker
// library, not served), written from its callers: an androidx DialogFragment that shows the
// platform's android.app.DatePickerDialog, keeps the picked date within the minimum and maximum
// dates and calls the listener with it.
package com.ralvirex.materialdatetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar minDate;
    private Calendar maxDate;
    private Integer accentColor;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        final DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /**
     * Only the day counts, taken in the calendar's own time zone.
     */
    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    /**
     * Only the day counts, taken in the calendar's own time zone.
     */
    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (picker, y, m, d) -> onDateSet(y, m, d), year, monthOfYear, dayOfMonth);
        // The picker works in the device's time zone, so the limits are given as that day there.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(new GregorianCalendar(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(new GregorianCalendar(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        }
        if (accentColor != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
            });
        }
        return dialog;
    }

    private void onDateSet(int y, int m, int d) {
        Calendar picked = new GregorianCalendar(y, m, d);
        if (minDate != null && day(picked) < day(minDate)) {
            picked = minDate;
        } else if (maxDate != null && day(picked) > day(maxDate)) {
            picked = maxDate;
        }
        if (listener != null) {
            listener.onDateSet(this, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * The day as one comparable number, e.g. 20240131 for 31 January 2024 (month from 0).
     */
    private static int day(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
