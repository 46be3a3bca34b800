// Stand-in for ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat (SearchableDialog library, not
// served here): the dialog type handed to SearchResultListener, which dismisses it.
package ir.mirrajabi.searchdialog.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {

    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
