// Stand-in for com.ralvirex.materialdatetimepicker.time.TimePickerDialog (date/time picker
// library, not served), written from its callers: an androidx DialogFragment that shows the
// platform's android.app.TimePickerDialog and calls the listener with the picked time, or with the
// minimum time if an earlier one was picked.
package com.ralvirex.materialdatetimepicker.time;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private int[] minTime;
    private Integer accentColor;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        final TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setMinTime(int hour, int minute, int second) {
        minTime = new int[] {hour, minute, second};
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(requireContext(),
                (picker, h, m) -> onTimeSet(h, m), hourOfDay, minute, is24HourMode);
        if (accentColor != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
            });
        }
        return dialog;
    }

    private void onTimeSet(int h, int m) {
        if (listener == null) {
            return;
        }
        // The platform picker has no seconds, so a picked time is at second 0 of its minute.
        if (minTime != null && h * 3600 + m * 60 < minTime[0] * 3600 + minTime[1] * 60 + minTime[2]) {
            listener.onTimeSet(this, minTime[0], minTime[1], minTime[2]);
        } else {
            listener.onTimeSet(this, h, m, 0);
        }
    }
}
