/*
 * Lists the user's notifications, taken from MyViewModel as observable data, or shows a no-data
 * view. onCreate sets up the action bar, binds the layout and obtains the view model scoped to
 * this activity. It then calls getNotifications, which observes the view model's result only when
 * a connection is available. Each emitted non-empty list gets a new adapter, and TriggerUI
 * switches between the list and the no-data layout.
 */
package com.lannebex.rally.orderform.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityNotificationActiivtyBinding;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.adapter.NotificationAdapter;
import com.lannebex.rally.orderform.models.NotificationModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

import java.util.ArrayList;

public class NotificationActiivty extends AppCompatActivity {

    ActivityNotificationActiivtyBinding binding;
    MyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_actiivty);
        // ViewModelProvider keeps the same MyViewModel instance for this activity across
        // configuration changes.
        viewModel = new ViewModelProvider(NotificationActiivty.this).get(MyViewModel.class);

        getNotifications();
    }

    private void getNotifications() {
        if (InternetConnection.checkConnection(getApplicationContext())) {
            Utils.displayCustomDailog(this);
            // Observing with this activity ties the observer to its lifecycle. The dialog shown
            // above is dismissed on every emission, and a null or empty list shows the no-data
            // layout.
            viewModel.getNotifications(getApplicationContext()).observe(this, new Observer<ArrayList<NotificationModel>>() {
                @Override
                public void onChanged(ArrayList<NotificationModel> models) {
                    Utils.dismissCustomDailog();
                    if (models != null) {
                        if (models.size() > 0) {
                            NotificationAdapter adapter = new NotificationAdapter(NotificationActiivty.this, models);
                            binding.notificationRecycerview.setAdapter(adapter);
                            TriggerUI(true);
                        } else {
                            TriggerUI(false);
                        }
                    } else {
                        TriggerUI(false);
                    }
                }
            });

        } else {
            // Offline, no request is made and the no-data layout is shown straight away.
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            TriggerUI(false);
        }
    }

    /**
     * true shows the list and hides nodataLl; false does the reverse.
     */
    void TriggerUI(boolean b) {
        if (b) {
            binding.notificationRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);
        } else {
            binding.notificationRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity and still falls through to super, so the return value always
        // comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
