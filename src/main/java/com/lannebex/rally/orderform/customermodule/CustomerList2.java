/*
 * Shows a searchable list of customers fetched from the server, plus a bottom-sheet form for
 * creating a customer. Loading runs as a chain: routes are observed first, then executives, then
 * the location list, and only then the customer list, so the spinner source lists are filled
 * before the form or adapter uses them. Each step starts the next whether or not its own data
 * arrived. The route, state, city and executive lists are parallel name/id lists shared by the
 * form spinners and the customer adapter. A location chosen in the map picker comes back through
 * onActivityResult and goes either to the open add form or to the adapter, depending on
 * isAddActive.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityCustomerList2Binding;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.CustomerAdapter;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.customermodule.models.RouteModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.models.LocationModel;
import com.lannebex.rally.orderform.utils.MultiSpinner;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.schibstedspain.leku.LocationPickerActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdapterChangeListener so the customer adapter can ask this activity to reload the
 * list through onAdapterChanged.
 */
public class CustomerList2 extends AppCompatActivity implements AdapterChangeListener {
    ActivityCustomerList2Binding binding;
    /**
     * Customers parsed from the last successful list response; this same list object is handed to
     * each new CustomerAdapter and is cleared and refilled in place rather than replaced.
     */
    ArrayList<CustomerModel> Data = new ArrayList<>();
    MyViewModel viewModel;
    /**
     * Parallel lists: index i of a names list and index i of its ids list describe the same entry.
     * Once locations load, index 0 holds a placeholder ("Select State" or "Select City" with id
     * "-1"), so a spinner position maps straight to an id.
     */
    ArrayList<String> state_names = new ArrayList<>(), city_names = new ArrayList<>(), state_ids = new ArrayList<>(), city_ids = new ArrayList<>();
    /**
     * Every location from the view model, states and cities together; a state's cities are found
     * by matching their parent id to the state id.
     */
    ArrayList<LocationModel> locations = new ArrayList<>();
    /**
     * Ids of the salesmen ticked in the add form; the submit checks require this list to be
     * non-empty.
     */
    ArrayList<String> selected_salesman = new ArrayList<>();
    /**
     * Choices made in the add form. The ids stay null until a real, non-placeholder item is
     * picked, and the submit checks rely on that; selected_lat and selected_long are set only by a
     * map picker result.
     */
    String selected_route_id, selected_state_id, selected_state_name, selected_city_name, selected_city_id, selected_lat, selected_long, selected_salemasn_ids;
    LayoutAddCustomerBinding layoutAddCustomerBinding;
    CustomerAdapter customerAdapter;
    /**
     * Static flag set when the add form opens; onActivityResult uses it to send a picked location
     * to the form instead of to the adapter.
     */
    public static boolean isAddActive;
    /**
     * Route names and ids, aligned by index, with "Select Route" and "-1" at position 0 after
     * routes load.
     */
    ArrayList<String> route_names = new ArrayList<>(), route_ids = new ArrayList<>();
    ArrayList<RouteModel> routeData;
    /**
     * Executive names and ids, aligned by index with no placeholder, so index i matches the i-th
     * flag the salesman picker reports.
     */
    ArrayList<String> executive_names = new ArrayList<>(), executive_ids = new ArrayList<>();
    ArrayList<ExecutiveModel> executiveData;

    String selected_route_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_list2);
        // ViewModel scoped to this activity; its route, executive and location LiveData drive the
        // load chain.
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        // Starts the chain routes → executives → locations → customers; each step's callback
        // starts the next.
        getRoutes();
        binding.addCustomer.setOnClickListener(view -> {
            addCustomer();
        });
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter exists only after the first non-empty customer load, so typing
                // before then filters nothing.
                if (customerAdapter != null) {
                    customerAdapter.filter(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.back.setOnClickListener(v -> {
            finish();
        });
        // A pull refreshes only the customer list; routes, executives and locations are kept from
        // the first load.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            LoadData();
        });
    }

    // ROUTES LOADING HERE
    private void getRoutes() {
        // Paired with dismissCustomDailog at the top of the callback, and the next step shows it
        // again.
        Utils.displayCustomDailog(CustomerList2.this);
        viewModel.getRoutes(getApplicationContext()).observe(this, new Observer<ArrayList<RouteModel>>() {
            @Override
            public void onChanged(ArrayList<RouteModel> routeModels) {
                Utils.dismissCustomDailog();

                // A null result still moves on to executives, so customers load even without
                // routes; route_names then stays as it was, which is empty on the first load.
                if (routeModels != null) {
                    routeData = routeModels;
                    route_names.clear();
                    route_ids.clear();
                    // The placeholder sits at index 0 so the route listener can ignore position 0
                    // and use position i directly as an index into route_ids. For example, routes
                    // R1 (id 5) and R2 (id 8) give names [Select Route, R1, R2] and ids [-1, 5,
                    // 8], and picking R2 at position 2 sets selected_route_id to 8.
                    route_names.add("Select Route");
                    route_ids.add("-1");
                    for (RouteModel routeModel : routeData) {
                        route_names.add(routeModel.getRoute_name());
                        route_ids.add(routeModel.getId());
                    }
                    getSalesMans();
                } else {
                    getSalesMans();
                }

            }
        });
    }

    // EXECUTIVE LOADING HERE
    private void getSalesMans() {
        Utils.displayCustomDailog(CustomerList2.this);
        viewModel.getExecutives(getApplicationContext()).observe(CustomerList2.this, new Observer<ArrayList<ExecutiveModel>>() {
            @Override
            public void onChanged(ArrayList<ExecutiveModel> executiveModels) {
                Utils.dismissCustomDailog();

                // As with routes, a null result still continues to the location list.
                if (executiveModels != null) {
                    executiveData = executiveModels;
                    executive_names.clear();
                    executive_ids.clear();
                    // No placeholder is added here: both lists are cleared and rebuilt in server
                    // order so they stay aligned with the salesman picker's selection flags.
                    for (ExecutiveModel executiveModel : executiveData) {
                        executive_names.add(executiveModel.getName());
                        executive_ids.add(executiveModel.getId());
                    }
                    LoadLocationList();
                } else {
                    LoadLocationList();
                }

            }
        });
    }

    /**
     * Builds and shows the add-customer bottom sheet. Each call inflates a fresh layout and
     * replaces layoutAddCustomerBinding, which onActivityResult writes into.
     */
    void addCustomer() {
        // Marks the form as the target for map picker results.
        isAddActive = true;
        // Earlier picks are forgotten so the submit checks demand fresh choices in this form. The
        // picked names and lat/long are not reset here, but the location field check guards
        // lat/long.
        selected_state_id = selected_city_id = selected_route_id = null;
        selected_salesman.clear();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CustomerList2.this);
        layoutAddCustomerBinding = DataBindingUtil.inflate(LayoutInflater.from(CustomerList2.this), R.layout.layout_add_customer, null, false);
        layoutAddCustomerBinding.distributorsLl.setVisibility(View.GONE);
        // The form is bound to an empty customer with blank lat and lang.
        CustomerModel c = new CustomerModel();
        c.setLang("");
        c.setLat("");
        layoutAddCustomerBinding.setCustomer(c);
        // The bound "lat,lang" text is never empty, so the location field is cleared: only the
        // picker's result fills it, which the "Select Location" check below relies on.
        layoutAddCustomerBinding.executePendingBindings();
        layoutAddCustomerBinding.cLocation.setText("");
        // CITY LOADING STARTS
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, city_names);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        layoutAddCustomerBinding.cCity.setAdapter(arrayAdapter);
        // CITY LOADING ENDS

        // STATE LOADING STARTS HERE
        ArrayAdapter arrayAdapter_states = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, state_names);
        arrayAdapter_states.setDropDownViewResource(R.layout.spinner_item_layout2);
        layoutAddCustomerBinding.cState.setAdapter(arrayAdapter_states);
        layoutAddCustomerBinding.cState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so picking it keeps the previous state id.
                if (i != 0) {
                    selected_state_id = state_ids.get(i);
                    selected_state_name = state_names.get(i);
                    selected_city_id = null;   // the city chosen for another state is dropped
                    // City lists are rebuilt for the chosen state with the placeholder first, so
                    // city spinner positions keep matching city_ids. For example, state id 3 with
                    // child locations A (id 31) and B (id 32) gives names [Select City, A, B] and
                    // ids [-1, 31, 32].
                    city_ids.clear();
                    city_names.clear();
                    city_ids.add("-1");
                    city_names.add("Select City");
                    for (LocationModel loc : locations) {
                        // Parent and state ids are compared as strings, ignoring case.
                        if (loc.getLocation_parent_id().equalsIgnoreCase(selected_state_id)) {
                            city_ids.add(loc.getLocation_id());
                            city_names.add(loc.getLocation_name());
                        }
                    }
                    if (city_names.size() > 0) {
                        // A new adapter is set so the city spinner shows the rebuilt list.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, city_names);
                        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                        layoutAddCustomerBinding.cCity.setAdapter(arrayAdapter);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // STATE LOADING ENDS HERE

        layoutAddCustomerBinding.cCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Placeholder position 0 is ignored. Because the state listener clears
                // selected_city_id, only a city picked after the current state counts.
                if (i != 0) {
                    selected_city_id = city_ids.get(i);
                    selected_city_name = city_names.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Tapping the location field opens the map picker; the picker's result is what fills this
        // field.
        layoutAddCustomerBinding.cLocation.setOnClickListener(v -> {
            openMaps();
        });

        // ASSIGN ROUTE STARTS HERE
        ArrayAdapter route_adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, route_names);
        route_adapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        layoutAddCustomerBinding.cRoute.setAdapter(route_adapter);
        layoutAddCustomerBinding.cRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same placeholder rule as the other spinners: only positions above 0 set the
                // route.
                if (i != 0) {
                    selected_route_id = route_ids.get(i);
                    selected_route_name = route_names.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // ASSIGN ROUTE ENDS HERE

        // LOAD SALES MAN HERE
        layoutAddCustomerBinding.cSalesman.setItems(executive_names, new ArrayList<>(), "Select Salesman", new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                // The picker was given the executive names and reports one flag per name. The
                // selection is rebuilt from scratch on each report, so unticked salesmen drop out.
                selected_salesman.clear();

                StringBuilder stringBuilder = new StringBuilder();
                // Builds a comma-separated id string alongside the list. For example, ids [7, 9,
                // 12] with flags [true, false, true] give selected_salesman [7, 12] and the
                // builder "7,12," before trimming.
                for (int i = 0; i < executive_names.size(); i++) {
                    if (selected[i]) {
                        selected_salesman.add(executive_ids.get(i));
                        stringBuilder.append(executive_ids.get(i)).append(",");
                    }
                }

                // The trailing comma is removed only when something was appended, because
                // deleteCharAt on an empty builder would throw; with nothing selected,
                // selected_salemasn_ids becomes the empty string.
                if (selected_salesman.size() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                selected_salemasn_ids = stringBuilder.toString();
            }

        });
        // LOAD SALESMANS  ENDS HERE

        layoutAddCustomerBinding.cAdd.setOnClickListener(view -> {
            // Checks run in this order and only the first missing item is reported; the request is
            // sent only when every check passes.
            if (layoutAddCustomerBinding.cName.getText().toString().isEmpty()) {
                Utils.makeToast(getApplicationContext(), "Enter  Customer Name");
            } else if (layoutAddCustomerBinding.cAddress.getText().toString().isEmpty()) {
                Utils.makeToast(getApplicationContext(), "Enter Address");
            } else if (selected_city_id == null) {
                // Picking a state clears the city, so this check also catches a state that was
                // changed after its city was picked.
                Utils.makeToast(getApplicationContext(), "Select City ");
            } else if (selected_state_id == null) {
                Utils.makeToast(getApplicationContext(), "Select State");
            } else if (layoutAddCustomerBinding.cPincode.getText().toString().isEmpty()) {
                Utils.makeToast(getApplicationContext(), "Enter PinCode");
            } else if (layoutAddCustomerBinding.cLocation.getText().toString().isEmpty()) {
                Utils.makeToast(getApplicationContext(), "Select Location");
            } else if (layoutAddCustomerBinding.cPayment.getText().toString().isEmpty()) {
                Utils.makeToast(getApplicationContext(), "Enter Payment");
            } else if (selected_route_id == null) {
                Utils.makeToast(getApplicationContext(), "Select Route ");
            } else if (selected_salesman.size() == 0) {
                Utils.makeToast(getApplicationContext(), "Select SalesMans");
            } else {

                Utils.displayCustomDailog(CustomerList2.this);
                // Request form fields are the method name plus the user's id, session, type and
                // sub type read from PreferenceUtil; the same five keys go with the list request
                // in LoadData.
                Map<String, String> map = new HashMap<>();
                map.put("method", "createcustomer");
                map.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                map.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                map.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                map.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));

                try {
                    // jsondata is a JSON object whose "Data" key holds an array containing this
                    // one customer.
                    JSONObject jo = new JSONObject();
                    JSONArray jsonArray = new JSONArray();

                    JSONObject customer_details = new JSONObject();
                    customer_details.put("custname", layoutAddCustomerBinding.cName.getText().toString());
                    customer_details.put("cust_address", layoutAddCustomerBinding.cAddress.getText().toString());
                    customer_details.put("ccity", selected_city_id);
                    customer_details.put("cstate", selected_state_id);
                    customer_details.put("cpin", layoutAddCustomerBinding.cPincode.getText().toString());
                    customer_details.put("lat", selected_lat);
                    customer_details.put("lon", selected_long);
                    customer_details.put("altno", layoutAddCustomerBinding.cAltno.getText().toString());
                    customer_details.put("payment", layoutAddCustomerBinding.cPayment.getText().toString());
                    customer_details.put("route", selected_route_id);
                    // Comma-separated salesman ids built by the picker listener.
                    customer_details.put("assignedto", selected_salemasn_ids);


                    jsonArray.put(customer_details);
                    jo.put("Data", jsonArray);
                    map.put("jsondata", jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // the session token is left out of the log
                Map<String, String> logged = new HashMap<>(map);
                logged.remove("session");
                Log.d("Responded", logged.toString());

                // Volley POST through CustomRequest with the map as its parameters; both the
                // success and the error listener dismiss the progress dialog.
                Utils.newRequestQueue(getApplicationContext()).add(new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        Utils.dismissCustomDailog();
                        try {
                            // The server's "error" field is read as a string, and exactly "true"
                            // means failure. In that case the sheet stays open so the user can
                            // correct the entry. A missing field throws and lands in the catch
                            // below.
                            if (response.getString("error").equals("true")) {
                                Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toasty.LENGTH_LONG).show();
                            } else {
                                Toasty.success(getApplicationContext(), "Added Successfully", Toasty.LENGTH_LONG).show();
                                // On success the sheet closes and the new customer's details open;
                                // optString gives an empty id if the response has no "id".
                                bottomSheetDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), CustomerDetails.class);
                                intent.putExtra("cust_id", response.optString("id"));
                                startActivity(intent);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ResponseE", error.toString());
                        Utils.dismissCustomDailog();
                        Toast.makeText(getApplicationContext(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
            }
        });
        layoutAddCustomerBinding.back.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(layoutAddCustomerBinding.getRoot());
        bottomSheetDialog.show();
    }


    /**
     * Fetches the customer list and rebuilds the adapter. It is called at the end of the load
     * chain, on pull-to-refresh and from onAdapterChanged.
     */
    private void LoadData() {
        // Turns the refresh indicator on for loads that did not start from a pull; a pull has
        // already turned it on.
        showSRL(true);
        Map<String, String> map = new HashMap<>();
        map.put("method", "listcompany");
        map.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        map.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        map.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        map.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));

        // the session token is left out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("session");
        Log.d("Responded", logged.toString());

        Utils.newRequestQueue(getApplicationContext()).add(new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("ResponseS", response.toString());
                try {
                    // Success here means an "error" value of "false" in any letter case; any other
                    // value shows the server's msg.
                    if (response.getString("error").equalsIgnoreCase("false")) {
                        //DATA FETCHING LOGIC HERE
                        Data.clear();
                        // Data was cleared just above only on success, so a failed reload leaves
                        // the previous customers in memory while the list view is hidden.
                        JSONArray jsonArray = response.getJSONArray("cust_det");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject childObj = jsonArray.getJSONObject(i);
                            CustomerModel d = new CustomerModel();

                            d.setId(childObj.optString("cust_id"));
                            d.setName(childObj.optString("cust_name"));
                            d.setAddress(childObj.optString("cust_address"));
                            d.setMobile(childObj.optString("cust_mobile"));
                            // optString gives the text "null" for a JSON null, and this turns it
                            // into NA; any other "null" substring in the value is replaced too.
                            d.setMobile2(childObj.optString("cust_mobile1").replace("null", "NA"));
                            d.setAddress(childObj.optString("cust_address"));
                            d.setStateid(childObj.optString("cstate"));
                            d.setState(childObj.optString("statename"));
                            d.setCityid(childObj.optString("ccity"));
                            d.setCity(childObj.optString("cityname"));
                            d.setPin(childObj.optString("pin"));
                            d.setLat(childObj.optString("lat"));
                            d.setLang(childObj.optString("lon"));
                            d.setPayment(childObj.optString("payment"));
                            d.setRoute(childObj.optString("routename"));
                            d.setStatus(childObj.optString("status"));

                            ArrayList<ExecutiveModel> temp_executives = new ArrayList<>();
                            // optJSONArray returns null when the key is missing or is not an
                            // array, which leaves the customer with an empty executive list.
                            JSONArray executives_array = childObj.optJSONArray("executives");
                            if (executives_array != null) {
                                for (int k = 0; k < executives_array.length(); k++) {
                                    JSONObject executive_obj = executives_array.optJSONObject(k);
                                    ExecutiveModel m = new ExecutiveModel(getApplicationContext());
                                    m.setName(executive_obj.optString("exec_name"));
                                    m.setId(executive_obj.optString("exec_id"));
                                    m.setPic(executive_obj.optString("exec_photo"));
                                    temp_executives.add(m);
                                }
                            }
                            d.setExecutives(temp_executives);
                            Data.add(d);
                        }

                        // DATA FETCHING LOGIC ENDS HERE


                        //UI TRIGGER HERE
                        if (Data.size() > 0) {
                            // A new adapter is built on every non-empty load and receives the
                            // shared location, route and executive lists. When the result is
                            // empty, the old adapter is kept but the list view is hidden.
                            customerAdapter = new CustomerAdapter(CustomerList2.this, Data, locations, route_names, route_ids, executive_names, executive_ids);
                            binding.customersRecycerview.setAdapter(customerAdapter);
                            TriggerUI(true);
                        } else {
                            TriggerUI(false);
                        }
                    } else {
                        showSRL(false);
                        Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toasty.LENGTH_SHORT).show();
                        TriggerUI(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSRL(false);
                    Toast.makeText(getApplicationContext(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                    TriggerUI(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                showSRL(false);
                Toast.makeText(getApplicationContext(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                TriggerUI(false);
            }
        }));
    }

    /**
     * Changes the refresh indicator only when it differs from the requested state.
     */
    private void showSRL(boolean status) {
        if (status) {
            if (!binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(true);
            }
        } else {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }

    }


    /**
     * Always stops the refresh indicator, then shows either the list or the no-data layout.
     */
    void TriggerUI(boolean hasData) {
        showSRL(false);
        if (hasData) {
            binding.customersRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);

        } else {
            binding.customersRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);

        }
    }


    // LOCATION LOADING HERE
    private void LoadLocationList() {
        Utils.displayCustomDailog(CustomerList2.this);
        // As the last preload step, this ends by calling LoadData in both branches, with or
        // without locations.
        viewModel.getLocationLists(this).observe(this, new Observer<ArrayList<LocationModel>>() {
            @Override
            public void onChanged(ArrayList<LocationModel> location_list) {
                if (location_list.size() > 0) {
                    state_ids.clear();
                    state_names.clear();
                    // Both lists get their placeholder first so spinner positions line up with
                    // ids. Cities stay empty below the placeholder until a state is picked.
                    state_ids.add("-1");
                    state_names.add("Select State");

                    city_ids.clear();
                    city_names.clear();
                    city_ids.add("-1");
                    city_names.add("Select City");


                    // Appended rather than replaced; the state listener searches this list for
                    // each state's cities.
                    locations.addAll(location_list);

                    // top-level locations (parent id "0") are states
                    for (LocationModel loc : location_list) {

                        if (loc.getLocation_parent_id().equalsIgnoreCase("0")) {
                            state_ids.add(loc.getLocation_id());
                            state_names.add(loc.getLocation_name());
                        }
                    }
                    Utils.dismissCustomDailog();
                    LoadData();

                } else {
                    Utils.dismissCustomDailog();
                    LoadData();
                }

            }
        });
    }

    // LOCATION LOADING ENDS HERE


    private int getStatePosition(String str) {
        int pos = 0;
        for (int i = 0; i < state_names.size(); i++) {
            if (state_names.get(i).equalsIgnoreCase(str)) {
                pos = i;
            }
        }
        return pos;
    }

    private int getCityPosition(String str) {
        int pos = 0;
        for (int i = 0; i < city_names.size(); i++) {
            if (city_names.get(i).equalsIgnoreCase(str)) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Handles the map picker started by openMaps with request code 200; other codes and results
     * other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            // Coordinates are stored as strings, and a missing extra becomes "0.0".
            selected_lat = String.valueOf(data.getDoubleExtra("latitude", 0.0));
            selected_long = String.valueOf(data.getDoubleExtra("longitude", 0.0));
            // With isAddActive set and a form inflated, the result fills the form's location,
            // address and pin fields, for example "10.5,20.25" for latitude 10.5 and longitude
            // 20.25. Otherwise the adapter receives the coordinates.
            if (isAddActive) {
                if (layoutAddCustomerBinding != null) {
                    Log.d("ResponseT", "1");
                    layoutAddCustomerBinding.cLocation.setText(selected_lat + "," + selected_long);
                    layoutAddCustomerBinding.cAddress.setText("" + data.getStringExtra("location_address"));
                    layoutAddCustomerBinding.cPincode.setText("" + data.getStringExtra("zipcode"));
                }
            } else {
                Log.d("ResponseT", "2");
                if (customerAdapter != null)
                    customerAdapter.updateLatLong(selected_lat, selected_long);
            }

        }
    }

    /**
     * Opens the location picker at a fixed starting position using the app's maps key. Places
     * search and time zone lookup are enabled, satellite view and voice search are hidden, and
     * pressing back returns RESULT_OK.
     */
    void openMaps() {
        Intent locationPickerIntent = new LocationPickerActivity.Builder()
                .withLocation(12.9538477, 77.3507442)
                .withGeolocApiKey(getResources().getString(R.string.google_maps_key))
                .shouldReturnOkOnBackPressed()
                .withSatelliteViewHidden()
                .withGooglePlacesEnabled()
                .withGoogleTimeZoneEnabled()
                .withVoiceSearchHidden()
                .build(this);

        // Request code 200 is the value onActivityResult checks for.
        startActivityForResult(locationPickerIntent, 200);
    }

    /**
     * Callback from the adapter; reloads the customers from the server.
     */
    @Override
    public void onAdapterChanged() {
        LoadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
