/*
 * Shows the details of a single notification. The "id" extra is sent to
 * MyViewModel.getNotificationDetails while a progress dialog is up. Each value the returned
 * LiveData emits closes the dialog, and a non-null model is bound to the layout and has its file
 * loaded as an image.
 */
package com.lannebex.rally.orderform.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityFcmNotificationBinding;
import com.lannebex.rally.orderform.BaseActivity;
import com.lannebex.rally.orderform.models.NotificationModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

public class FcmNotification extends BaseActivity {
    MyViewModel viewModel;
    String id;
    ActivityFcmNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fcm_notification);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        getSupportActionBar().hide();
        // The extra is passed on unchanged to the view model, whether or not it was present.
        id = getIntent().getStringExtra("id");
        getInfo();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void getInfo() {
        Utils.displayCustomDailog(this);
        // The observer is tied to this activity's lifecycle, so it stops receiving values once the
        // activity is destroyed.
        viewModel.getNotificationDetails(getApplicationContext(), id).observe(this, new Observer<NotificationModel>() {
            @Override
            public void onChanged(NotificationModel m) {
                // The dialog is closed on every emission, including a null one. Only a non-null
                // model is bound.
                Utils.dismissCustomDailog();
                if (null != m) {
                    binding.setNotification(m);
                    // The image loader is initialised before each load here, as everywhere else in
                    // these screens that calls Utils.LoadImage.
                    Utils.ImageLoaderInitialization(getApplicationContext());
                    Utils.LoadImagewithNoPlaceHolder(m.getFile(), binding.nImage);
                }
            }
        });
    }
}
