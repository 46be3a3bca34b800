/*
 * Hosts either a new-arrivals list or a products list in one frame container, chosen by the "type"
 * intent extra, and shows a cart-count badge and a notification dot in the toolbar. onCreate reads
 * the screen type and the stored customer type, builds the local database and view model, then
 * swaps the chosen fragment in. onCreateOptionsMenu wires the custom menu action views and calls
 * setupBadge, which fills the badge from the view model's dashboard map or from the local
 * pending-order count. onRestart calls setupBadge again, so the counts are refreshed on return
 * from the cart or notification screens.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.customermodule.fragments.CustomerNewArrivalsFrag;
import com.lannebex.rally.orderform.customermodule.fragments.ProductsFrag;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;

import java.util.HashMap;

public class OrderNowActivity extends BaseActivity2{

    int type;
    LocalDatabase localDatabase;
    Menu menu;
    TextView textCartItemCount;
    int cus_type;
    ImageView dot_pic;
    MyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setToolbarRequired(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_now);
        // Defaults to 1, so a launch without the extra opens New Arrivals; any value other than 1
        // or 2 leaves the frame empty and the title unset.
        type = getIntent().getIntExtra("type",1);
        // The stored "type" preference must hold an integer string; setupBadge uses it to choose
        // the badge source (1 for the dashboard cart count, 2 for local pending orders).
        cus_type = Integer.parseInt(PreferenceUtil.getData("type",this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        localDatabase = new LocalDatabase(getApplicationContext());
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        if (type==1){
            getSupportActionBar().setTitle("New Arrivals");
            showFragment(new CustomerNewArrivalsFrag());
        }else if (type==2){
            getSupportActionBar().setTitle("Products");
            showFragment(new ProductsFrag());
        }
    }

    void showFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace rather than add, so only one fragment occupies the frame at a time.
        transaction.replace(R.id.framelayout, fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customers_main, menu);
        final MenuItem item = menu.findItem(R.id.menu_item_order);
        View actionView = item.getActionView();
        // Kept in a field so bindCount can update the badge whenever data arrives; until the menu
        // is inflated the field is null and bindCount does nothing.
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // Custom action views take the click themselves, so each one forwards to
        // onOptionsItemSelected with its own MenuItem to reuse the same routing.
        actionView.setOnClickListener(v -> onOptionsItemSelected(item));

        final MenuItem menu_not = menu.findItem(R.id.menu_item_notifications);
        View cus_noti = menu_not.getActionView();
        dot_pic = cus_noti.findViewById(R.id.dot_badge);
        cus_noti.setOnClickListener(v -> onOptionsItemSelected(menu_not));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu=menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setupBadge();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        switch (item.getItemId()) {
            // The Up arrow simply closes this screen and returns true without calling the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_item_order:
                Intent intent = new Intent(getApplicationContext(),MyCart.class);
                startActivity(intent);
                // Breaks fall through to the superclass call, whose result is returned.
                break;
            case R.id.menu_item_notifications:
                Intent notify = new Intent(getApplicationContext(), NotificationActiivty.class);
                startActivity(notify);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupBadge(){
        // The observer is bound to this activity's lifecycle, so updates are delivered only while
        // it is active.
        viewModel.getDashBoardInfo(getApplicationContext()).observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> map) {
                if (map!=null){
                    if (cus_type==1){
                        // The "cart_c" value must parse as an integer; for example "3" shows a
                        // badge of 3.
                        int s_cart =Integer.parseInt(map.get("cart_c"));
                        bindCount(s_cart);
                    }else if (cus_type==2){
                        // Customer type 2 ignores the map's cart count and shows the number of
                        // rows in the local pending-order cursor instead.
                        int pcount = localDatabase.getPendingOrderData().getCount();
                        bindCount(pcount);
                    }
                    int msg =Integer.parseInt(map.get("msg_c"));
                    // A positive "msg_c" count turns the dot on.
                    if (msg>0){

                        dot_pic.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A null map still shows the badge, with the text "0".
                    bindCount(0);
                }
            }
        });
    }

    private void bindCount(int s_cart){
        if (textCartItemCount != null) {
            textCartItemCount.setText(String.valueOf(s_cart));
            // Once any count is bound, including 0, the badge stays visible.
            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                textCartItemCount.setVisibility(View.VISIBLE);
            }
        }
    }
}
