/*
 * Shows the product lines of one received order and lets the user send back a status for each
 * line. onCreate takes the order id from the launching intent, loads the lines through the shared
 * view model and fills the list. The adapter's onAdapterChanged callback reveals the update
 * button. Pressing that button posts every line's id and status from the adapter in one request,
 * and the screen closes only when the server reports no error.
 */
package com.lannebex.rally.orderform.customermodule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.RecievedProductsAdapter;
import com.lannebex.rally.orderform.customermodule.models.ProductDetailsModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecievedOrderDetails extends AppCompatActivity implements AdapterChangeListener {
    RecyclerView recyclerView;
    String orderid;
    ArrayList<HashMap<String,String>> Data = new ArrayList<>();
    MyViewModel viewModel;
    RecievedProductsAdapter recievedProductsAdapter;
    LinearLayout nodata_ll;
    Button update;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recieved_order_details);
        // The id is used in the title and as the key for both loading and updating; if the extra
        // is missing, the title reads "Order Id : null".
        orderid = getIntent().getStringExtra("orderid");
        getSupportActionBar().setTitle("Order Id : "+orderid);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.products_recycerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        update= findViewById(R.id.update);

        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        LoadDataFromServer();

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the first non-empty load has created the adapter, this field is null and a
                // tap does nothing.
                if(recievedProductsAdapter!=null){
                    updateStatus(recievedProductsAdapter.getData());
                }
            }
        });
    }

    /**
     * Sends the whole list in adapter order, not only the changed rows. For two lines, jsondata
     * becomes an object whose "Data" array holds two objects, each with "item_id" and "status". It
     * is posted as one form field beside the stored login values.
     */
    private void updateStatus(ArrayList<ProductDetailsModel> productData) {
        Utils.displayCustomDailog(this);
        Map<String, String> parms = new HashMap<>();
        parms.put("method", "updateorderstatus");
        parms.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        parms.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        parms.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        parms.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
        parms.put("oid",orderid);
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for(int i = 0;i<productData.size();i++){
                JSONObject temp = new JSONObject();
                temp.put("item_id",productData.get(i).getId());
                temp.put("status",productData.get(i).getStatus());
                array.put(temp);
            }
            obj.put("Data", array);
            // If building the JSON throws, the map has no "jsondata" entry and the request is
            // still sent without it.
            parms.put("jsondata", obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestQueue requestQueue = Utils.newRequestQueue(getApplicationContext());


        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                Utils.mAPI, parms, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                Log.d("ResponseS",response.toString());

                // The dialog is dismissed before parsing, so it also closes when "error" is
                // missing and getString throws into the catch below.
                Utils.dismissCustomDailog();
                try {
                    // The flag is compared as the text "true"; any other value counts as success.
                    if (response.getString("error").equals("true")) {

                        Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();


                    } else {
                        Toasty.success(getApplicationContext(), "Updated Successfully", Toast.LENGTH_LONG).show();
                        // The screen closes only after the server accepts, so a rejected or failed
                        // update leaves the edited list on screen for another try.
                        finish();

                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();


                    Toast.makeText(getApplicationContext(), "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE",error.toString());
                Utils.dismissCustomDailog();
                Toast.makeText(getApplicationContext(), "Volley Error:\n" +error.getMessage() , Toast.LENGTH_LONG).show();

            }
        });


        // The timeout is 150000 ms, which is 150 seconds per attempt; Volley's default retry count
        // and backoff multiplier are kept.
        int socketTimeout = 150000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        requestQueue.add(jsonObjReq);
    }

    private void LoadDataFromServer() {
        Utils.displayCustomDailog(this);

        // Each emission builds a new adapter, so edits made on an earlier list do not carry over.
        // Null and empty results both show the no-data panel.
        viewModel.getOrderDetails(getApplicationContext(),"getorders_details",orderid).observe(this, new Observer<ArrayList<ProductDetailsModel>>() {
            @Override
            public void onChanged(ArrayList<ProductDetailsModel> productDetailsModels) {
                Utils.dismissCustomDailog();
                if(productDetailsModels!=null){
                    if(productDetailsModels.size()>0){

                        recievedProductsAdapter = new RecievedProductsAdapter(RecievedOrderDetails.this,productDetailsModels,RecievedOrderDetails.this);
                        recyclerView.setAdapter(recievedProductsAdapter);

                        TriggerUI(true);

                    }else {
                        TriggerUI(false);
                    }
                }else {
                    TriggerUI(false);
                }
            }
        });
    }

    /**
     * True shows the list and hides the placeholder; false does the reverse, so exactly one of the
     * two is visible.
     */
    void  TriggerUI(boolean val){
        if(val){
            recyclerView.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);

        }else {
            recyclerView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAdapterChanged() {
        // Only the button is shown here; the changed values stay in the adapter until the update
        // tap reads them through getData.
        Log.d("Response","recicved");
        update.setVisibility(View.VISIBLE);
    }
}
