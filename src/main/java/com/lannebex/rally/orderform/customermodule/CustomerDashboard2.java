/*
 * Shows a button-grid home screen for customers, where each button launches another activity.
 * onCreate looks up every button and reads the stored login type and sub-type, so that the
 * distributor section appears only for type 1 with sub-type 1. It then attaches the click
 * listeners and starts observing the profile to fill in the displayed name. Logout asks for
 * confirmation, then clears the stored user and the local database before it returns to Login.
 * Back presses go through exitApp, which needs two presses in a row before the activity finishes.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.Login;
import com.lannebex.rally.orderform.activities.MyDocsActiivty;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.activities.Profile_Activity;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

public class CustomerDashboard2 extends AppCompatActivity {
    MyViewModel viewModel;
    LocalDatabase localDatabase;
    Button ordernow,pending,mycategue,mycart,logout,profile,notification,executives,customers, newarrivals,recieved_order,routes;
    LinearLayout distributer_ll;
    TextView profile_name;
    /**
     * type and ctype come from the "type" and "sub_type" preferences; an empty sub_type gives
     * ctype 0.
     */
    int type,ctype;
    boolean doubleBackToExitPressedOnce=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_dashboard2);
        // Scoped to this activity, so the same MyViewModel and its profile LiveData survive
        // configuration changes.
        viewModel= new ViewModelProvider(this).get(MyViewModel.class);
        localDatabase=new LocalDatabase(getApplicationContext());
        ordernow=findViewById(R.id.button);
        newarrivals=findViewById(R.id.button2);
        pending=findViewById(R.id.button3);
        mycategue=findViewById(R.id.button4);
        mycart=findViewById(R.id.button5);
        logout=findViewById(R.id.button6);
        profile=findViewById(R.id.button7);
        notification=findViewById(R.id.button8);
        customers=findViewById(R.id.button9);
        executives=findViewById(R.id.button10);
        recieved_order=findViewById(R.id.button21);
        routes=findViewById(R.id.button22);
        distributer_ll=findViewById(R.id.distributer_ll);
        profile_name=findViewById(R.id.profile_name);
        // Integer.parseInt throws NumberFormatException for a "type" that is not an integer, which
        // stops onCreate. The sub_type check below guards only the empty case.
        type= Integer.parseInt(PreferenceUtil.getData("type",getApplicationContext()));
        if (!PreferenceUtil.getData("sub_type",getApplicationContext()).equals("")){
            ctype= Integer.parseInt(PreferenceUtil.getData("sub_type",getApplicationContext()));
        }else{
            ctype=0;
        }

        // Distributor-only section
        if (type==1 && ctype==1){
            distributer_ll.setVisibility(View.VISIBLE);
        }else {
            distributer_ll.setVisibility(View.GONE);
        }

        ordernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, OrderNowActivity.class);
                // Order now and new arrivals open the same activity and differ only in this "type"
                // extra, which is 2 here and 1 in the listener below.
                i.putExtra("type",2);
                startActivity(i);

            }
        });

        newarrivals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, OrderNowActivity.class);
                i.putExtra("type",1);
                startActivity(i);

            }
        });

        pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, MyOrders.class);
                // MyOrders receives "type" 0 from this button.
                i.putExtra("type",0);
                startActivity(i);

            }
        });

        mycategue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, MyDocsActiivty.class);
                // MyDocsActiivty is opened with "type" 2.
                i.putExtra("type",2);
                startActivity(i);

            }
        });

        mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, MyCart.class);
                startActivity(i);

            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, Profile_Activity.class);
                startActivity(i);

            }
        });
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CustomerDashboard2.this, NotificationActiivty.class);
                startActivity(i);

            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerDashboard2.this);
                builder.setMessage("DO YOU WANT TO LOGOUT");
                // Cancelable, so back or a tap outside the dialog dismisses it just as "No" does.
                builder.setCancelable(true);
                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Preferences are cleared and localDatabase is emptied before
                                // Login starts. CLEAR_TOP closes the activities above an existing
                                // Login in the task, and finish() removes this screen so that back
                                // from Login cannot return to it.
                                PreferenceUtil.clearUser(getApplicationContext());
                                localDatabase.clear();
                                startActivity(new Intent(CustomerDashboard2.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });

        customers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), CustomerList2.class));
            }
        });

        executives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), ExecutiveList.class));
            }
        });

        routes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), RoutesActivity.class));
            }
        });
        recieved_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), RecievedOrders.class));
            }
        });

        // Called last, after profile_name has been looked up, so the observer never touches an
        // unassigned view.
        LoadProfile();
    }

    void LoadProfile(){
        // The activity is the lifecycle owner, so the name is updated only while the screen is
        // started, and the observer is dropped when the activity is destroyed.
        viewModel.getParentProfile(getApplicationContext()).observe(this,new Observer<ProfileModel>() {
            @Override
            public void onChanged(ProfileModel profileModel) {
                // Null emissions are skipped, so the current name stays. A null name is shown as
                // the text "null" because of the "" concatenation.
                if (profileModel!=null){


                   profile_name.setText(profileModel.getName()+"");
                }
            }
        });
    }
    /**
     * Swaps whatever fragment sits in R.id.framelayout for the given one in a single committed
     * transaction.
     */
    private void LoadFrag(final Fragment fragment){

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated, so the superclass result alone decides whether an options menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }



    // Exits only when back is pressed twice within five seconds
    private void exitApp() {
        // Example: a press at 0 s sets the flag and shows the toast. Another press at 2 s reaches
        // the default back handling and finishes the activity, while one at 7 s finds the flag
        // cleared and shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;


        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is bound to the main thread's looper, so the reset after 5000 ms runs on the
        // same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }
}
