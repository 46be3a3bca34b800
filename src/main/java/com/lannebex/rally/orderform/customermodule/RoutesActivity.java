/*
 * Lists routes, filters them through a search box and adds new ones from a bottom sheet. LoadData
 * shows a progress dialog, observes the route list from the shared view model and builds a new
 * RouteAdapter for every non-empty result. Adding a route posts an "addroute" request with the
 * stored login values and the typed name; on success the sheet closes and LoadData runs again. The
 * adapter's onAdapterChanged callback also triggers a reload.
 */
package com.lannebex.rally.orderform.customermodule;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityRoutesBinding;
import com.lannebex.rally.oderform.databinding.LayoutAddRouteBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.RouteAdapter;
import com.lannebex.rally.orderform.customermodule.models.RouteModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutesActivity extends AppCompatActivity implements AdapterChangeListener {
   ActivityRoutesBinding binding;
   MyViewModel viewModel;
   RouteAdapter routeAdapter;
   ArrayList<CustomerModel> Data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, and the layout's own back view, wired below, closes the screen
        // instead.
        getSupportActionBar().hide();
        // DataBindingUtil sets the content view and returns the binding through which every later
        // view in the screen is reached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_routes);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        LoadData();

        binding.addRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoute();
            }
        });

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first non-empty load is ignored because no adapter exists yet;
                // the whole current text is passed on every change.
                if(routeAdapter!=null){
                    routeAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void LoadData() {
        Utils.displayCustomDailog(this);
        // Each call observes the LiveData that getRoutes returns, tied to this activity's
        // lifecycle, and the first emission dismisses the dialog shown above.
        viewModel.getRoutes(getApplicationContext()).observe(this, new Observer<ArrayList<RouteModel>>() {
            @Override
            public void onChanged(ArrayList<RouteModel> routeModels) {
                Utils.dismissCustomDailog();

                if(routeModels!=null){
                    if(routeModels.size()>0){

                        // A new adapter replaces the old one on every emission, so a filter typed
                        // earlier is not applied to the new list.
                        routeAdapter = new RouteAdapter(RoutesActivity.this,routeModels, RoutesActivity.this);
                        binding.routesRecycerview.setAdapter(routeAdapter);

                        TriggerUI(true);

                    }else {
                        // Empty and null results both show the no-data panel.
                        TriggerUI(false);
                    }
                }else {
                    TriggerUI(false);
                }
            }
        });
    }

    void addRoute(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated without a parent, because the bottom sheet supplies the container when
        // setContentView is called below.
        LayoutAddRouteBinding layoutAddRouteBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_add_route,null,false);

        layoutAddRouteBinding.cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; a name made only of spaces passes and is sent
                // exactly as typed.
                if(layoutAddRouteBinding.rName.getText().toString().isEmpty()){
                    Utils.makeToast(getApplicationContext(),"Enter  Route Name");
                }else {
                    Utils.displayCustomDailog(RoutesActivity.this);

                    Map<String, String> parms = new HashMap<>();
                    parms.put("method", "addroute");
                    parms.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                    parms.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                    parms.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                    parms.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));

                    parms.put("rname", layoutAddRouteBinding.rName.getText().toString());


                    RequestQueue requestQueue = Utils.newRequestQueue(RoutesActivity.this.getApplicationContext());


                    CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                            Utils.mAPI, parms, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {


                            Log.d("ResponseS",response.toString());

                            Utils.dismissCustomDailog();
                            try {
                                if (response.getString("error").equals("true")) {

                                    Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();


                                } else {
                                    Toasty.success(getApplicationContext(), "Added Successfully", Toast.LENGTH_LONG).show();
                                    // The sheet closes only here. On a server or network error it
                                    // stays open with the typed name kept for another attempt.
                                    bottomSheetDialog.dismiss();
                                    // Reloading fetches the full list again, so the new route
                                    // appears through a freshly built adapter.
                                    LoadData();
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



                    // Adding request to request queue
                    requestQueue.add(jsonObjReq);
                }
            }
        });

        layoutAddRouteBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the typed name; each tap on the add button creates a new sheet
                // and a new binding.
                bottomSheetDialog.dismiss();

            }
        });


        bottomSheetDialog.setContentView(layoutAddRouteBinding.getRoot());
        bottomSheetDialog.show();
    }


    /**
     * True shows the route list and hides the placeholder; false does the reverse, so exactly one
     * of the two is visible.
     */
    void  TriggerUI(boolean val){
        if(val){
            binding.routesRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);

        }else {
            binding.routesRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdapterChanged() {
        // Reloads the whole list from the view model rather than updating the current adapter in
        // place.
        LoadData();
    }
}
