// Stand-in for ir.mirrajabi.searchdialog.SimpleSearchDialogCompat (SearchableDialog library, not
// served here): a dialog with a title, a search field and the items' titles; typing keeps the titles
// that contain the text (any case), and tapping one reports that item with its position in the list
// the dialog was given (also while filtered). The dialog always filters by title: a custom Filter
// is not used.
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.Locale;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    private final String title;
    private final String searchHint;
    private final ArrayList<T> items;
    private final SearchResultListener<T> searchResultListener;
    // Positions in items of the rows now shown.
    private final ArrayList<Integer> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public SimpleSearchDialogCompat(Context context, String title, String searchHint, @Nullable Filter filter,
                                    ArrayList<T> items, SearchResultListener<T> searchResultListener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.items = items != null ? items : new ArrayList<T>();
        this.searchResultListener = searchResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(0, 0, 0, padding / 2);
        layout.addView(titleView);

        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView empty = new TextView(context);
        empty.setText("Nothing found");
        empty.setPadding(0, padding, 0, padding);
        layout.addView(empty);

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                int position = shown.get(row);
                if (searchResultListener != null) {
                    searchResultListener.onSelected(SimpleSearchDialogCompat.this, items.get(position), position);
                }
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatching(s.toString());
            }
        });
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showMatching("");
    }

    private void showMatching(String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String itemTitle = items.get(i).getTitle();
            if (itemTitle == null) {
                itemTitle = "";
            }
            if (itemTitle.toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(i);
                titles.add(itemTitle);
            }
        }
        adapter.clear();
        adapter.addAll(titles);
    }
}
