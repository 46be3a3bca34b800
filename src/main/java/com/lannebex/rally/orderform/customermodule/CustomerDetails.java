/*
 * Loads one customer through MyViewModel, fills a data-bound screen with it and lets the user add
 * a sub-dealer for that customer. onCreate reads the customer id, hooks the error observer that
 * closes the wait dialog, starts LoadData and wires the buttons. LoadData observes the view
 * model's result, stores it in customer, binds it and fills the status text and the salesman and
 * sub-dealer lists by hand. addSubDealer validates a bottom sheet, posts the new entry straight to
 * the API with Volley and calls LoadData again on success. The directions button reads the
 * customer field, so it only works once a load has succeeded.
 */
package com.lannebex.rally.orderform.customermodule;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityCustomerDetailsBinding;
import com.lannebex.rally.oderform.databinding.LayoutAddSubDealerBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.SalesManAdapter;
import com.lannebex.rally.orderform.customermodule.adapers.SubDealerAdapter;
import com.lannebex.rally.orderform.customermodule.models.SubDealerModel;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one of the distributor's customers (extra "cust_id"): contact, address, route and
 * payment terms, the salesmen assigned to it and its sub-dealers (the extra mobiles that may log
 * in for it). A sub-dealer is added from a bottom sheet with method "addsubdealer", after which
 * the details are loaded again.
 */
public class CustomerDetails extends AppCompatActivity {
    /**
     * Created in onCreate and used by every later step, including the observers in LoadData.
     */
    ActivityCustomerDetailsBinding binding;
    MyViewModel viewModel;
    /**
     * Taken from the intent once; if the extra is missing it is null and is passed unchanged to
     * the view model and to the addsubdealer request.
     */
    String cust_id;
    /**
     * Null until the first non-null load result arrives; each later successful load replaces it.
     */
    CustomerModel customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own back button.
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_details);
        // Scoped to this activity by ViewModelProvider, so the same MyViewModel instance is
        // returned across configuration changes while the activity lives.
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        cust_id = getIntent().getStringExtra("cust_id");

        // getCustomerDetails publishes nothing on a network failure, only volleyError, so the
        // wait dialog is closed from here too.
        viewModel.volleyError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Utils.dismissCustomDailog();
            }
        });

        // Called after the volleyError observer is registered, so a failure of this first load
        // already closes the wait dialog.
        LoadData();

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.cdDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty also rejects the text "null", so a coordinate sent as that literal
                // string counts as missing.
                if (customer != null && !isEmpty(customer.getLat()) && !isEmpty(customer.getLang())) {
                    Utils.openGoogleDirections(CustomerDetails.this, customer.getLat(), customer.getLang());
                } else {
                    Utils.makeToast(getApplicationContext(), "Location not available");
                }
            }
        });

        binding.addSubdealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSubDealer();
            }
        });
    }

    /**
     * Runs at startup and after a sub-dealer is added. A null result (error flag, no such customer)
     * keeps whatever is shown and says so.
     */
    private void LoadData() {
        // The dialog is closed either by the observer below or by the volleyError observer set up
        // in onCreate.
        Utils.displayCustomDailog(this);
        viewModel.getCustomerDetails(getApplicationContext(), cust_id).observe(this, new Observer<CustomerModel>() {
            @Override
            public void onChanged(CustomerModel customerModel) {
                Utils.dismissCustomDailog();
                if (customerModel != null) {
                    customer = customerModel;
                    // Fills the layout's bound fields; the status text and the two lists are set
                    // by hand below.
                    binding.setCustomer(customerModel);

                    // Only "1" is active, as in the customer list.
                    if ("1".equals(customerModel.getStatus())) {
                        binding.cdStatus.setText("Active");
                        binding.cdStatus.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        // Any other status, including null, falls to Blocked.
                        binding.cdStatus.setText("Blocked");
                        binding.cdStatus.setTextColor(getResources().getColor(R.color.colorRed));
                    }

                    if (customerModel.getExecutives() != null && customerModel.getExecutives().size() > 0) {
                        // A new adapter is built on each load, so a reload after adding a
                        // sub-dealer replaces the whole list.
                        binding.salesmanRecycerview.setAdapter(new SalesManAdapter(CustomerDetails.this, customerModel.getExecutives(), 1));
                        binding.salesmanRecycerview.setVisibility(View.VISIBLE);
                        binding.salesmanNodata.setVisibility(View.GONE);
                    } else {
                        // With no salesmen the list is hidden and the no-data text shown; an
                        // adapter from an earlier load stays attached but hidden.
                        binding.salesmanRecycerview.setVisibility(View.GONE);
                        binding.salesmanNodata.setVisibility(View.VISIBLE);
                    }

                    if (customerModel.getSubDealers() != null && customerModel.getSubDealers().size() > 0) {
                        binding.subdealersRecycerview.setAdapter(new SubDealerAdapter(CustomerDetails.this, customerModel.getSubDealers()));
                        binding.subdealersRecycerview.setVisibility(View.VISIBLE);
                        binding.subdealersNodata.setVisibility(View.GONE);
                    } else {
                        binding.subdealersRecycerview.setVisibility(View.GONE);
                        binding.subdealersNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(CustomerDetails.this, "Customer details not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh bottom sheet on every call, so no field values carry over between opens.
     */
    void addSubDealer() {
        // Local to this call; the click handlers capture it, so the success response can close the
        // very sheet that sent the request.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        LayoutAddSubDealerBinding layoutAddSubDealerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_add_sub_dealer, null, false);
        // The model only gives the layout something to bind; the values sent are read from the
        // edit texts, not from this model.
        layoutAddSubDealerBinding.setSubDealer(new SubDealerModel());
        layoutAddSubDealerBinding.headerTitle.setText("Add Sub-dealer");

        layoutAddSubDealerBinding.cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a name or mobile of only spaces counts as empty and leading or
                // trailing spaces are never sent.
                String name = layoutAddSubDealerBinding.dName.getText().toString().trim();
                String mobile = layoutAddSubDealerBinding.dMobile.getText().toString().trim();
                // Checks run in order, and only the first failure is shown.
                if (name.isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Enter Sub-dealer Name");
                } else if (mobile.isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Enter Sub-dealer Mobile");
                } else if (!mobile.matches("\\d{10}")) {
                    // matches needs the whole trimmed text to be exactly ten digits 0 to 9:
                    // "1234567890" passes, while "12345 67890" or "+911234567890" lands here.
                    Utils.makeToast(getApplicationContext(), "Enter Valid 10 digit Number");
                } else {
                    // Shown before the request is queued; both the response and the error listener
                    // close it.
                    Utils.displayCustomDailog(CustomerDetails.this);

                    Map<String, String> parms = new HashMap<>();
                    parms.put("method", "addsubdealer");
                    // The logged-in user's id and session token from PreferenceUtil go with the
                    // request alongside the customer id.
                    parms.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                    parms.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                    parms.put("cust_id", cust_id);
                    parms.put("name", name);
                    parms.put("mobile", mobile);

                    // the session token stays out of the log
                    Map<String, String> logMap = new HashMap<>(parms);
                    // Removed from a copy, so the params map sent to the server still carries the
                    // session.
                    logMap.remove("session");
                    Log.d("Responded", logMap.toString());

                    RequestQueue requestQueue = Utils.newRequestQueue(CustomerDetails.this.getApplicationContext());
                    // Posts the form params to Utils.mAPI; the listener gets the reply as a
                    // JSONObject.
                    CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                            Utils.mAPI, parms, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // Only the string "true" counts as an error (org.json also reads a
                                // boolean true as "true"); any other value is success, and a
                                // missing "error" key throws JSONException.
                                if (response.getString("error").equals("true")) {
                                    Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toasty.success(getApplicationContext(), "Added Successfully", Toast.LENGTH_LONG).show();
                                    // The sheet closes and the details reload only on success. On
                                    // a server error it stays open so the fields can be corrected.
                                    bottomSheetDialog.dismiss();
                                    // Reloading refetches the customer, so the new sub-dealer
                                    // appears in the list.
                                    LoadData();
                                }
                            } catch (JSONException e) {
                                // On unreadable JSON the dialog is already closed and the sheet
                                // stays open.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("ResponseE", error.toString());
                            // On a network error the sheet stays open with the entered values.
                            Utils.dismissCustomDailog();
                            Toast.makeText(getApplicationContext(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    requestQueue.add(jsonObjReq);
                }
            }
        });

        layoutAddSubDealerBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the sheet; a request already queued still runs its listeners
                // afterwards.
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(layoutAddSubDealerBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Treats null, blank and the literal "null" as missing: " " and "null" give true, "12.97"
     * gives false.
     */
    private boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }
}
