// Stand-in for ru.slybeaver.slycalendarview.SlyCalendarDialog (SlyCalendarView library, not served
// here): a dialog with a "From" and (unless single) a "To" button, each opening a date picker; OK
// reports the chosen dates (earlier one first; an end not chosen is null), Cancel or back reports
// onCancelled. The time is not asked for: hours and minutes are reported as 0.
package ru.slybeaver.slycalendarview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class SlyCalendarDialog extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private boolean single;
    private Callback callback;
    private Calendar firstDate;
    private Calendar secondDate;
    private Button firstButton;
    private Button secondButton;

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);

        firstButton = new Button(context);
        firstButton.setAllCaps(false);
        firstButton.setOnClickListener(v -> pickDate(true));
        layout.addView(firstButton);

        secondButton = new Button(context);
        secondButton.setAllCaps(false);
        secondButton.setOnClickListener(v -> pickDate(false));
        if (!single) {
            layout.addView(secondButton);
        }
        updateLabels();

        return new AlertDialog.Builder(context)
                .setTitle(single ? "Choose a date" : "Choose the first and last dates")
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onDataSelected(firstDate, secondDate, 0, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancelled();
        }
    }

    private void pickDate(final boolean first) {
        Calendar shown = first ? firstDate : secondDate;
        if (shown == null) {
            shown = first ? secondDate : firstDate;
        }
        if (shown == null) {
            shown = Calendar.getInstance();
        }
        new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (first) {
                    firstDate = picked;
                } else {
                    secondDate = picked;
                }
                // The range always runs from the earlier date to the later one.
                if (firstDate != null && secondDate != null && firstDate.after(secondDate)) {
                    Calendar earlier = secondDate;
                    secondDate = firstDate;
                    firstDate = earlier;
                }
                updateLabels();
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabels() {
        firstButton.setText((single ? "Date: " : "From: ") + label(firstDate));
        secondButton.setText("To: " + label(secondDate));
    }

    private static String label(Calendar date) {
        return date == null ? "tap to choose" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.getTime());
    }
}
