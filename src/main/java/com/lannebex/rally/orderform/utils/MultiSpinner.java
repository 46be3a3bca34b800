package com.lannebex.rally.orderform.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spinner for choosing several items (the salesmen of a customer). It shows one line: the chosen
 * items comma-joined, or the allText hint when none is chosen. Tapping it opens a multi-choice
 * dialog; when the dialog closes, the line is updated and the listener gets one flag per item, in
 * the order of the items list.
 */
public class MultiSpinner extends AppCompatSpinner {
    private List<String> items = new ArrayList<>();
    private boolean[] selected = new boolean[0];
    private String allText = "";
    private MultiSpinnerListener listener;

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the items and the listener. An item is ticked at the start when its name is in
     * selectedItems; that list is only read here, so the caller may change it afterwards. The
     * items list is kept, so items the caller adds later are offered too.
     */
    public void setItems(List<String> items, List<String> selectedItems, String allText, MultiSpinnerListener listener) {
        this.items = items != null ? items : new ArrayList<String>();
        this.allText = allText;
        this.listener = listener;
        selected = new boolean[this.items.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = selectedItems != null && selectedItems.contains(this.items.get(i));
        }
        showChoice();
    }

    @Override
    public boolean performClick() {
        // The items list may have grown or shrunk since setItems: the flags follow its size.
        if (selected.length != items.size()) {
            selected = Arrays.copyOf(selected, items.size());
        }
        final boolean[] ticked = selected.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(allText)
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), ticked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                ticked[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog in any way keeps the ticks, as the checkboxes show them.
                        selected = ticked;
                        showChoice();
                        if (listener != null) {
                            listener.onItemsSelected(selected.clone());
                        }
                    }
                })
                .show();
        return true;
    }

    private void showChoice() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < selected.length && i < items.size(); i++) {
            if (selected[i]) {
                chosen.add(items.get(i));
            }
        }
        String text = chosen.isEmpty() ? allText : TextUtils.join(", ", chosen);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text});
        setAdapter(adapter);
    }
}
