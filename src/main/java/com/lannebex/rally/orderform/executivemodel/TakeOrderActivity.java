/*
 * Collects the party details for a new order before moving on to OrderNowActivity. onCreate starts
 * LoadCustomersFromServer, which fills customers in the background. Tapping the party name field
 * opens showPartyDialog, a bottom sheet where one customer is searched for and picked; the pick
 * fills the name, mobile and bill-to fields. The Next button checks the required fields, stores
 * the entered values through PreferenceUtil and opens OrderNowActivity with type 2. The Intent
 * carries only that type, not the party.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityTakeOrderBinding;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.OrderNowActivity;
import com.lannebex.rally.orderform.executivemodel.adapter.PartyAdapter;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeOrderActivity extends BaseActivity2 {

    ActivityTakeOrderBinding binding;
    /**
     * Shared between the loader and the dialog. If the dialog opens before the response arrives,
     * it gets an empty copy.
     */
    ArrayList<CustomerModel> customers=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_take_order);
        getSupportActionBar().setTitle("Select Party");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LoadCustomersFromServer();
        binding.pName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartyDialog();
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and only the first empty field is reported. Ship-to
                // and transporter are optional and are saved even when empty.
                if(binding.pName.getText().toString().isEmpty()){
                    Utils.makeToast(getApplicationContext(),"Select Party");
                }else if(binding.pNum.getText().toString().isEmpty()){
                    Utils.makeToast(getApplicationContext(),"Enter Party mobile");
                }else if(binding.pBillTo.getText().toString().isEmpty()){
                    Utils.makeToast(getApplicationContext(),"Enter Billto");
                }else {
                    // The party id and name were stored when the dialog choice was made. These
                    // four values are added here and overwrite any values already saved under the
                    // same keys.
                    PreferenceUtil.saveData("partynum", binding.pNum.getText().toString(), getApplicationContext());
                    PreferenceUtil.saveData("billto", binding.pBillTo.getText().toString(), getApplicationContext());
                    PreferenceUtil.saveData("shipto", binding.pShipTo.getText().toString(), getApplicationContext());
                    PreferenceUtil.saveData("transporter", binding.pTransporter.getText().toString(), getApplicationContext());
                    Intent intent = new Intent(TakeOrderActivity.this, OrderNowActivity.class);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }

            }
        });
    }

    private void LoadCustomersFromServer() {
        // The progress dialog is dismissed in both listeners, so it stays up until Volley answers
        // one way or the other.
        Utils.displayCustomDailog(TakeOrderActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "listcompany");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
        Log.d("Responded", params.toString());
        RequestQueue queue = Utils.newRequestQueue(this);
        CustomRequest serverRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseS", response.toString());
                Utils.dismissCustomDailog();

                try {
                    // The server signals success with the string "false" in error. Any other
                    // value, including a missing field, shows the server message instead and
                    // leaves customers unchanged.
                    if (response.optString("error").equals("false")) {
                        // Clearing first keeps a repeated load from duplicating entries.
                        customers.clear();
                        JSONArray json = response.getJSONArray("cust_det");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject mainObject = json.getJSONObject(i);
                            CustomerModel model=new CustomerModel();
                            model.setId(mainObject.optString("cust_id"));
                            model.setName(mainObject.optString("cust_name"));
                            model.setMobile(mainObject.optString("cust_mobile"));
                            model.setMobile2(mainObject.optString("cust_mobile1"));
                            model.setAddress(mainObject.optString("cust_address"));
                            customers.add(model);
                        }

                    }else {
                        Toast.makeText(TakeOrderActivity.this, ""+response.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissCustomDailog();
                    Toasty.error(TakeOrderActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Utils.dismissCustomDailog();
                Toasty.error(TakeOrderActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        queue.add(serverRequest);
    }

    /**
     * Builds a new bottom sheet on each call, so every tap on the party field inflates its own
     * view and adapter.
     */
    void showPartyDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_filter, null);
        ImageView back = view.findViewById(R.id.back_cat);
        TextView header = view.findViewById(R.id.header_title);
        RecyclerView filter_recycerview = view.findViewById(R.id.filter_recycerview);
        Button reg_done = view.findViewById(R.id.reg_done);
        EditText search = view.findViewById(R.id.f_search);
        header.setText("Select Party");
        // A new adapter is built on every open, so any selection or filter state it holds starts
        // fresh each time. It gets a copy because its search filters the list it is given in place.
        PartyAdapter partyAdapter = new PartyAdapter(this, new ArrayList<>(customers), false);
        filter_recycerview.setAdapter(partyAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (partyAdapter != null) {
                    partyAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reg_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected customer is used, even if the adapter returns several.
                // With none selected, the sheet stays open and shows a prompt.
                ArrayList<CustomerModel> models = partyAdapter.getSelected_data();
                if (models.size() == 0) {
                    Utils.makeToast(TakeOrderActivity.this, "Select Atleast One");
                } else if (models.size() > 0) {
                    dialog.dismiss();
                    binding.pName.setText(""+models.get(0).getName());
                    binding.pNum.setText(""+models.get(0).getMobile());
                    binding.pBillTo.setText(""+models.get(0).getAddress());
                    // The id and name go to preferences here. The mobile and bill-to stay only in
                    // their fields, so the user can still edit them before Next saves them.
                    PreferenceUtil.saveData("partyid",models.get(0).getId(),getApplicationContext());
                    PreferenceUtil.saveData("partyname",models.get(0).getName(),getApplicationContext());
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // dialog is skipped in that case.
        if (!isFinishing())
            dialog.show();
    }

}
