/*
 * Builds the executive home: onCreate sets the layout, adds the Home fragment on first creation,
 * wires the two buttons to their screens and loads the greeting. The options menu is created
 * afterwards, and only then does dot_pic exist, so the unread badge is refreshed from
 * onCreateOptionsMenu and again from onRestart, each time through MyViewModel's LiveData observed
 * with this activity's lifecycle. Logout asks for confirmation, clears stored user data and the
 * local database, then opens Login and finishes. Back needs two presses within five seconds.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.Login;
import com.lannebex.rally.orderform.activities.MyDocsActiivty;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.activities.Profile_Activity;
import com.lannebex.rally.orderform.customermodule.LocalDatabase;
import com.lannebex.rally.orderform.fragments.Home;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

import java.util.HashMap;

/**
 * Home screen of an executive (stored type "2"). It hosts the Home fragment, whose cards open
 * SalesOrder, ItemForSale and CustomerList, and starts the executive-only screens TakeOrderActivity
 * and TargetActivity. The options menu holds the notification bell, whose dot shows unread
 * messages, and My Orders, Catalogue, Profile and Logout.
 */
public class ExecutiveDashBoard2 extends AppCompatActivity {

    TextView exec_name;
    Button take_order, daily_reports;
    /**
     * Assigned only in onCreateOptionsMenu; until then the badge observer returns without touching
     * it.
     */
    ImageView dot_pic;
    MyViewModel viewModel;
    /**
     * Used only to clear local data on logout.
     */
    LocalDatabase localDatabase;

    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_dash_board2);

        getSupportActionBar().setTitle("Rally");
        getSupportActionBar().setIcon(R.drawable.logo);

        exec_name = findViewById(R.id.exec_name);
        take_order = findViewById(R.id.take_order);
        daily_reports = findViewById(R.id.daily_reports);

        // Obtained from a provider scoped to this activity, so the same MyViewModel instance is
        // returned after a configuration change.
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        localDatabase = new LocalDatabase(getApplicationContext());

        // Added once; after a recreation the fragment manager restores it by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.exec_home_frame, new Home())
                    .commit();
        }

        take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExecutiveDashBoard2.this, TakeOrderActivity.class));
            }
        });

        daily_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExecutiveDashBoard2.this, TargetActivity.class));
            }
        });

        // Runs once per creation; the greeting is not refreshed when returning to this screen.
        LoadProfile();
    }

    /**
     * Greets the executive by the name of the stored profile. Offline, or without a profile, the
     * plain greeting stays.
     */
    void LoadProfile() {
        // No retry follows when the connection comes back; the greeting is only attempted again
        // when the activity is recreated.
        if (InternetConnection.checkConnection(getApplicationContext())) {
            viewModel.getParentProfile(getApplicationContext()).observe(this, new Observer<ProfileModel>() {
                @Override
                public void onChanged(ProfileModel profileModel) {
                    if (profileModel != null && profileModel.getName() != null) {
                        exec_name.setText("Welcome, " + profileModel.getName());
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.executive_home, menu);

        // The bell is a custom action view; its taps are forwarded to onOptionsItemSelected.
        final MenuItem menu_not = menu.findItem(R.id.menu_notifications);
        // The dot view lives inside the bell's action view, so it can only be looked up after
        // inflation here.
        View actional = menu_not.getActionView();
        dot_pic = actional.findViewById(R.id.dot_badge);
        actional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this listener a tap on the custom view would not reach
                // onOptionsItemSelected, so the bell would open nothing.
                onOptionsItemSelected(menu_not);
            }
        });

        // Called after dot_pic is set, so the first data delivered can already show or hide the
        // dot.
        setupBadge();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_notifications:
                startActivity(new Intent(ExecutiveDashBoard2.this, NotificationActiivty.class));
                return true;
            case R.id.menu_myorders:
                startActivity(new Intent(ExecutiveDashBoard2.this, MyOrders.class).putExtra("type", 0));
                return true;
            case R.id.menu_catalogue:
                startActivity(new Intent(ExecutiveDashBoard2.this, MyDocsActiivty.class).putExtra("type", 2));
                return true;
            case R.id.menu_profile:
                startActivity(new Intent(ExecutiveDashBoard2.this.getApplicationContext(), Profile_Activity.class));
                return true;
            case R.id.menu_logout:
                logOut();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Messages read in the notification screens clear the dot when coming back.
        setupBadge();
    }

    /**
     * Shows the dot while the server counts unread messages ("msg_c" above 0), hides it otherwise.
     */
    private void setupBadge() {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            return;
        }
        viewModel.getExecutiveInfo(getApplicationContext()).observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> data) {
                // Data can arrive before the menu exists; the guard skips that delivery instead of
                // dereferencing a null view.
                if (dot_pic == null) {
                    return;
                }
                int count = 0;
                if (data != null) {
                    try {
                        // parseInt throws NumberFormatException for a null or non-numeric value,
                        // so a missing "msg_c" or text such as "3a" counts as 0; "3" shows the
                        // dot, "0" hides it.
                        count = Integer.parseInt(data.get("msg_c"));
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                }
                dot_pic.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * setCancelable(true) lets a tap outside or back dismiss the dialog like No, leaving the user
     * logged in.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("DO YOU WANT TO LOGOUT");
        builder.setCancelable(true);
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As on the customer home: stored preferences and the local cart are
                        // cleared before Login opens, and finish() keeps back from returning here.
                        PreferenceUtil.clearUser(getApplicationContext());
                        localDatabase.clear();

                        // FLAG_ACTIVITY_CLEAR_TOP only clears activities stacked above a Login
                        // already in this task; otherwise a new Login is started on top.
                        startActivity(new Intent(ExecutiveDashBoard2.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A second back press within 5000 ms leaves the app, as on the customer home.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // The first press only arms the flag and shows the toast; the posted Runnable disarms it
        // after 5000 ms, so a press after that counts as a first press again.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }
}
