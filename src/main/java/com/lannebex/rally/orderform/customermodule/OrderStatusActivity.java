/*
 * Shows the confirmation screen for a placed order. The product lines come from the "data"
 * parcelable list, and the order id, tax and grand total come from intent string extras. It also
 * adds up price times count for each product into amount. The back arrow, the home button and the
 * system back button all lead to exit, which clears the task and opens the dashboard that matches
 * the stored user type.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityOrderStatusBinding;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.ItemDetailsAdapter;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;
import com.lannebex.rally.orderform.models.Product;

import java.util.ArrayList;

public class OrderStatusActivity extends BaseActivity2 {
    ActivityOrderStatusBinding binding;
    ArrayList<Product> data = new ArrayList();
    double amount = 0;
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(false);
        getSupportActionBar().hide();
        // Type 2 sends exit to the executive dashboard; any other value sends it to the customer
        // dashboard.
        type = Integer.parseInt(PreferenceUtil.getData("type",getApplicationContext()));
        binding= DataBindingUtil.setContentView(this,R.layout.activity_order_status);
        // The launching intent must carry extras that include a "data" product list, because the
        // adapter and the total loop below both read it.
        data= getIntent().getExtras().getParcelableArrayList("data");
        binding.cartRecyclerview.setAdapter(new ItemDetailsAdapter(getApplication(),data));
        for (Product pro:data) {
            try {
                // For example, r_price "12.5" times count "4" adds 50.0; a value that does not
                // parse skips that product and shows a toast with the error message.
                amount = amount + (Double.parseDouble(pro.getR_price())*Integer.parseInt(pro.getCount()));
            }catch (Exception e){
                Toast.makeText(this, "OrderStatus :"+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        binding.orderid.setText("Orderid : "+getIntent().getStringExtra("order_id"));
        binding.osTax.setText(""+getIntent().getStringExtra("tax"));
        binding.osGrandtotal.setText(""+getIntent().getStringExtra("total"));
        binding.profileBack.setOnClickListener(v->exit());
        binding.goHome.setOnClickListener(v->exit());

    }

    private void exit(){
        Intent intent ;
        if (type==2){
            intent = new Intent(getApplicationContext(),ExecutiveDashBoard2.class);
        }else{
            intent = new Intent(getApplicationContext(),CustomerDashBoard3.class);
        }
        // NEW_TASK combined with CLEAR_TASK drops this activity and everything beneath it, so the
        // dashboard becomes the only screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same route, so it cannot lead back into the checkout
        // screens.
        exit();
    }
}
