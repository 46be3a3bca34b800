/*
 * Shows the customer home screen: a navigation drawer and a toolbar menu around a fragment
 * container that starts with the home fragment. onCreate reads the stored login type and sub-type
 * from preferences. It then links the drawer items to activities such as orders, cart and profile,
 * and shows the customer and executive entries only for type 1 with sub-type 1. LoadProfile fills
 * the drawer header from the view model's profile LiveData each time it emits. The toolbar's home
 * button opens the drawer, and back presses go through exitApp, which needs two presses in a row
 * before the activity finishes.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.Login;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.activities.Profile_Activity;
import com.lannebex.rally.orderform.customermodule.fragments.CustomerHomeFrag;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.google.android.material.navigation.NavigationView;

public class CustomerDashboard extends AppCompatActivity {
    DrawerLayout dLayout;
    NavigationView navView;
    MyViewModel viewModel;
    Fragment fragment=null;
    String Username,Usercomp;
    LocalDatabase localDatabase;
    /**
     * type holds the parsed "type" preference and ctype the parsed "sub_type" preference; ctype
     * becomes 0 when the sub-type is empty. Both are set once in onCreate, before the menu
     * visibility check reads them.
     */
    int type=0,ctype;
    /**
     * Set by the first back press and cleared again by the delayed Runnable in exitApp.
     */
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_dashboard);
        localDatabase=new LocalDatabase(getApplicationContext());
        // A ViewModelProvider scoped to this activity returns the same MyViewModel across
        // configuration changes, so the profile LiveData survives a rotation.
        viewModel= new ViewModelProvider(this).get(MyViewModel.class);

        // The home fragment is placed in R.id.framelayout when the activity is first created (a
        // recreated one gets its fragments back). LoadFrag later swaps it out with replace().
        if (savedInstanceState == null) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.framelayout,new CustomerHomeFrag());
            fragmentTransaction.commit();
        }
        // Integer.parseInt throws NumberFormatException if the stored "type" is not an integer
        // string, so a numeric value must already be saved when this screen opens.
        type= Integer.parseInt(PreferenceUtil.getData("type",getApplicationContext()));
        // An empty sub_type maps to 0, and any other value must parse as an integer. Example: ""
        // gives ctype 0 and "1" gives ctype 1.
        if (!PreferenceUtil.getData("sub_type",getApplicationContext()).equals("")){
            ctype= Integer.parseInt(PreferenceUtil.getData("sub_type",getApplicationContext()));
        }else{
            ctype=0;
        }

        // The home-as-up button enabled here is the one that arrives as android.R.id.home in
        // onOptionsItemSelected, where it opens the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_2));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_icon);
        dLayout = findViewById(R.id.drawerlayout);
        navView = findViewById(R.id.navigationlayout);
        // LoadProfile reads views from navView, so it runs after the findViewById calls above.
        LoadProfile();

        navView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Each branch closes the drawer before acting, so the drawer is not left
                        // open when the user comes back to this screen.
                        switch (menuItem.getItemId()) {

                            case R.id.ordercart:
                                dLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(), MyOrders.class));

                                break;
                            case R.id.confirmorde:
                                dLayout.closeDrawers();
                                openMycart();
                                break;
                            case R.id.customers:
                                dLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(), CustomerList2.class));
                                break;
                            case R.id.executives:
                                dLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(), ExecutiveList.class));
                                break;
                            case R.id.logout:
                                dLayout.closeDrawers();
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerDashboard.this);
                                builder.setMessage("DO YOU WANT TO LOGOUT");
                                // Cancelable, so back or a tap outside the dialog dismisses it
                                // just as "No" does.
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

                                                // The stored user is cleared before Login starts.
                                                // FLAG_ACTIVITY_CLEAR_TOP closes any activities
                                                // above an existing Login in the task, and finish()
                                                // removes this dashboard so that back from Login
                                                // does not return here.
                                                PreferenceUtil.clearUser(getApplicationContext());
                                                startActivity(new Intent(CustomerDashboard.this,Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                finish();

                                            }
                                        });

                                AlertDialog alert11 = builder.create();
                                alert11.show();
                                break;
                            case R.id.profile:
                                dLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(), Profile_Activity.class));
                                break;
                        }

                        // Returning false means the tapped item is not shown as selected in the
                        // drawer.
                        return false;
                    }
                });

        // Customer and executive lists are only shown to distributors
        if (type==1 && ctype==1){
            // Visibility is set in both branches, so the result depends only on type and ctype and
            // not on what the menu resource declares. Example: type 1 with ctype 0 hides both
            // items.
            navView.getMenu().findItem(R.id.customers).setVisible(true);
            navView.getMenu().findItem(R.id.executives).setVisible(true);
        }else {
            navView.getMenu().findItem(R.id.customers).setVisible(false);
            navView.getMenu().findItem(R.id.executives).setVisible(false);
        }

    }

    void LoadProfile(){
        // The activity is the lifecycle owner, so updates arrive only while it is started, and the
        // observer is removed when the activity is destroyed.
        viewModel.getParentProfile(getApplicationContext()).observe(this,new Observer<ProfileModel>() {
            @Override
            public void onChanged(ProfileModel profileModel) {
                // A null profile is ignored and the header keeps its old text. Appending "" turns
                // a null name or mobile into the text "null".
                if (profileModel!=null){

                    // getHeaderView(0) is the first header inflated into the navigation view,
                    // which holds the name and mobile TextViews.
                    TextView name= navView.getHeaderView(0).findViewById(R.id.name);
                    TextView mobile= navView.getHeaderView(0).findViewById(R.id.mobile);
                    name.setText(profileModel.getName()+"");
                    mobile.setText(profileModel.getMobile()+"");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
       exitApp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true consumes the home tap. The other cases break out and return the
                // superclass result instead.
                dLayout.openDrawer(Gravity.START);
                return true;
            case R.id.menu_item_order:
                openMycart();
                break;
            case R.id.menu_item_notifications:
                startActivity(new Intent(getApplicationContext(), NotificationActiivty.class));
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * replace removes whatever fragment is in the container, including the home fragment added in
     * onCreate, before it adds the new one.
     */
    private void LoadFrag(final Fragment fragment){

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The inflated menu supplies the order and notification items handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.customers_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void openMycart(){

        startActivity(new Intent(getApplicationContext(),MyCart.class));

    }

    // Exits only when back is pressed twice within five seconds
    private void exitApp() {
        // Example: a press at 0 s sets the flag and shows the toast. A second press at 3 s reaches
        // the default back handling and finishes the activity. A second press at 6 s finds the
        // flag already cleared and starts a new window.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;


        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // A Handler made with no argument posts to the looper of the calling thread, here the main
        // thread, so the flag is reset on the same thread that reads it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }

}
