package com.lannebex.rally.orderform;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that use the window action bar. When a toolbar is required (the default),
 * the action bar is shown with an up button; with setToolbarRequired(false) the subclass sets the
 * action bar up itself. The up button (android.R.id.home) goes back unless the subclass handles it.
 */
public class BaseActivity2 extends AppCompatActivity {

    private boolean toolbarRequired = true;
    private boolean created = false;

    /**
     * May be called before or after super.onCreate. Before, it only records the flag, which
     * onCreate then applies; after, it applies the flag at once.
     */
    public void setToolbarRequired(boolean toolbarRequired) {
        this.toolbarRequired = toolbarRequired;
        if (created) {
            applyToolbar();
        }
    }

    public boolean isToolbarRequired() {
        return toolbarRequired;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        applyToolbar();
    }

    private void applyToolbar() {
        if (!toolbarRequired) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
