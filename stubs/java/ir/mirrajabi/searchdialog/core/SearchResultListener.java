// Stand-in for ir.mirrajabi.searchdialog.core.SearchResultListener (SearchableDialog library, not
// served here): told which item a person picked in the search dialog.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
