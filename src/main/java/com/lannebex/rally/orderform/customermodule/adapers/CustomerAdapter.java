/*
 * Shows a searchable list of customers in a RecyclerView and lets each row be opened, edited,
 * blocked or activated. Each row binds a CustomerModel and a popup menu. Choosing edit builds a
 * bottom-sheet form whose state, city, route and salesman pickers write into the adapter's
 * selected_* fields, which the submit button checks before posting a profileupdate request. The
 * location field starts a map picker through the host activity, and the picked point reaches the
 * open form only through updateLatLong. Status changes and edit responses notify the host through
 * AdapterChangeListener.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemCustomerBinding;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.CustomerDetails;
import com.lannebex.rally.orderform.customermodule.CustomerList2;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.models.LocationModel;
import com.lannebex.rally.orderform.utils.MultiSpinner;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyCustomerHolder> {
    Context context;
    /**
     * data is the caller's list object itself, so filter changes the caller's contents; backup is
     * the full snapshot that filter rebuilds from.
     */
    ArrayList<CustomerModel> data;
    ArrayList<CustomerModel> backup;
    AdapterChangeListener adapterChangeListener;
    /**
     * state_names and state_ids are parallel lists, so one spinner position indexes both; index 0
     * is always the "-1"/"Select State" placeholder.
     */
    ArrayList<String> state_names = new ArrayList<>();
    ArrayList<String> state_ids = new ArrayList<>();
    /**
     * The city lists are rebuilt on each state choice and keep their contents between edits, so a
     * new edit sheet first shows the cities of the last chosen state.
     */
    ArrayList<String> city_names = new ArrayList<>();
    ArrayList<String> city_ids = new ArrayList<>();
    ArrayList<LocationModel> locations = new ArrayList<>();
    ArrayList<String> route_names = new ArrayList<>();
    ArrayList<String> route_ids = new ArrayList<>();
    ArrayList<String> exec_names = new ArrayList<>();
    ArrayList<String> exec_ids = new ArrayList<>();
    /**
     * Parallel name and id lists of the salesmen picked for the customer being edited; they are
     * seeded from the customer and replaced whenever the multi-spinner reports a new choice.
     */
    ArrayList<String> selected_executenames = new ArrayList<>();
    ArrayList<String> selected_executeids = new ArrayList<>();
    /**
     * Form of the most recently opened edit sheet; it is null until editCustomer runs, and
     * updateLatLong writes into it.
     */
    LayoutAddCustomerBinding binding;
    /**
     * Form choices made through the pickers; the id fields stay null until a spinner reports a
     * non-placeholder item, which is what submit validation checks.
     */
    String selected_state_name;
    String selected_state_id;
    String selected_city_name;
    String selected_city_id;
    String selected_lat;
    String selected_long;
    String selected_routename;
    String selected_routeid;

    public CustomerAdapter(Context context,
                           ArrayList<CustomerModel> data,
                           ArrayList<LocationModel> locations,
                           ArrayList<String> route_names,
                           ArrayList<String> route_ids,
                           ArrayList<String> exe_names,
                           ArrayList<String> exe_ids) {
        this.context = context;
        // The host context must implement AdapterChangeListener, otherwise this cast throws
        // ClassCastException when the adapter is built.
        adapterChangeListener = (AdapterChangeListener) context;
        this.data = data;
        // The snapshot is taken once here, so filter always restores or searches this copy.
        this.backup = new ArrayList<>();
        backup.addAll(data);
        this.locations = locations;
        state_ids.clear();
        state_names.clear();
        // Placeholders at index 0 keep ids aligned with names, which is why every listener ignores
        // position 0.
        state_ids.add("-1");
        state_names.add("Select State");
        city_ids.clear();
        city_names.clear();
        city_ids.add("-1");
        city_names.add("Select City");
        for (LocationModel locationModel : this.locations) {
            // Locations whose parent id is "0" are treated as states; their children, matched by
            // parent id, become the cities filled in when a state is chosen.
            if (locationModel.getLocation_parent_id().equalsIgnoreCase("0")) {
                state_ids.add(locationModel.getLocation_id());
                state_names.add(locationModel.getLocation_name());
            }
        }
        this.route_names = route_names;
        this.route_ids = route_ids;
        this.exec_names = exe_names;
        this.exec_ids = exe_ids;
    }

    @NonNull
    @Override
    public MyCustomerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemCustomerBinding itemCustomerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_customer, viewGroup, false);
        return new MyCustomerHolder(itemCustomerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomerHolder myCustomerHolder, final int position) {
        final CustomerModel customerModel = data.get(position);
        myCustomerHolder.itemCustomerBinding.setCustomer(customerModel);
        // A new PopupMenu is built on every bind so its visible items match this row's customer.
        final PopupMenu popupMenu = new PopupMenu(context, myCustomerHolder.itemCustomerBinding.itemOption);
        popupMenu.getMenuInflater().inflate(R.menu.customer_actions, popupMenu.getMenu());
        // Directions are offered only when both coordinates are non-null and non-empty; the same
        // test is repeated at click time.
        if (customerModel.getLat() != null && customerModel.getLang() != null && !customerModel.getLat().equals("") && !customerModel.getLang().equals("")) {
            popupMenu.getMenu().findItem(R.id.menu_directions).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_directions).setVisible(false);
        }
        // Delete is always hidden, and its case below does nothing.
        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        // Status "1" hides activate and shows a green Active label; "0" hides block and shows a
        // red Block label; any other value takes neither branch, so both items stay visible and
        // the label is not set here.
        if (customerModel.getStatus().equalsIgnoreCase("1")) {
            popupMenu.getMenu().findItem(R.id.menu_activate).setVisible(false);
            myCustomerHolder.itemCustomerBinding.status.setText("Active");
            myCustomerHolder.itemCustomerBinding.status.setTextColor(context.getResources().getColor(R.color.colorGreenT));
        } else if (customerModel.getStatus().equalsIgnoreCase("0")) {
            popupMenu.getMenu().findItem(R.id.menu_block).setVisible(false);
            myCustomerHolder.itemCustomerBinding.status.setText("Block");
            myCustomerHolder.itemCustomerBinding.status.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_edit:
                        editCustomer(customerModel);
                        break;
                    case R.id.menu_activate:
                        // Activate and block send the new status as "1" or "0" through
                        // updateStatus.
                        updateStatus(customerModel, "1");
                        break;
                    case R.id.menu_block:
                        updateStatus(customerModel, "0");
                        break;
                    case R.id.menu_directions:
                        if (customerModel.getLat() != null && customerModel.getLang() != null && !customerModel.getLat().equals("") && !customerModel.getLang().equals("")) {
                            Utils.openGoogleDirections(context, customerModel.getLat(), customerModel.getLang());
                        }
                        break;
                    case R.id.menu_delete:
                        break;
                }
                return false;
            }
        });
        myCustomerHolder.itemCustomerBinding.itemOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });
        // Tapping the row itself opens CustomerDetails with the customer id in the "cust_id"
        // extra.
        myCustomerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetails.class);
                intent.putExtra("cust_id", customerModel.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyCustomerHolder extends RecyclerView.ViewHolder {
        ItemCustomerBinding itemCustomerBinding;

        public MyCustomerHolder(@NonNull ItemCustomerBinding itemCustomerBinding) {
            super(itemCustomerBinding.getRoot());
            this.itemCustomerBinding = itemCustomerBinding;
        }
    }

    /**
     * Lowercases the query and keeps customers whose lowercased name or mobile contains it, so
     * "ram" matches "Ram Kumar"; an empty query restores every customer from backup.
     */
    public void filter(String s) {
        s = s.toLowerCase();
        data.clear();
        if (s.equals("")) {
            data.addAll(backup);
        } else {
            for (CustomerModel customerModel : backup) {
                if (customerModel.getName().toLowerCase().contains(s) || customerModel.getMobile().toLowerCase().contains(s)) {
                    data.add(customerModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    void editCustomer(final CustomerModel customerModel) {
        // Clears the static isAddActive flag on CustomerList2 before the edit sheet opens.
        CustomerList2.isAddActive = false;
        // The ids are reset so choices left from an earlier edit cannot pass validation; only the
        // spinner callbacks set them again.
        selected_state_id = selected_city_id = selected_routeid = null;
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // A new binding replaces the previous one on each edit, so updateLatLong always targets
        // the sheet opened last.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_add_customer, null, false);
        binding.setCustomer(customerModel);
        binding.headerTitle.setText("Edit Customer");
        binding.cAdd.setText("Update Customer");
        ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, city_names);
        cityadapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        binding.cCity.setAdapter(cityadapter);
        ArrayAdapter<String> stateadapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, state_names);
        stateadapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        binding.cState.setAdapter(stateadapter);
        // Preselects the customer's state by name; an unmatched name leaves the placeholder at 0.
        binding.cState.setSelection(getStatePosition(customerModel.getState()));
        binding.cState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so picking "Select State" keeps the earlier
                // selected_state_id and city list.
                if (i != 0) {
                    selected_state_id = state_ids.get(i);
                    selected_state_name = state_names.get(i);
                    selected_city_id = null;   // the city chosen for another state is dropped
                    // Rebuilds the city lists from the children of the chosen state, placeholder
                    // first, so ids and names stay aligned.
                    city_ids.clear();
                    city_names.clear();
                    city_ids.add("-1");
                    city_names.add("Select City");
                    for (LocationModel locationModel : locations) {
                        if (locationModel.getLocation_parent_id().equalsIgnoreCase(selected_state_id)) {
                            city_ids.add(locationModel.getLocation_id());
                            city_names.add(locationModel.getLocation_name());
                        }
                    }
                    if (city_names.size() > 0) {
                        ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, city_names);
                        cityadapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                        binding.cCity.setAdapter(cityadapter);
                        // Reselects the customer's city by name; after switching to a state that
                        // lacks it, the result is 0 and the user must pick a city before submit
                        // passes.
                        binding.cCity.setSelection(getCityPosition(customerModel.getCity()));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.cCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder is ignored, so selected_city_id stays null until a real city is
                // picked.
                if (i != 0) {
                    selected_city_id = city_ids.get(i);
                    selected_city_name = city_names.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> routeadapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, route_names);
        routeadapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        binding.cRoute.setAdapter(routeadapter);
        // Preselects the customer's route by name; the listener treats position 0 as no choice, so
        // selected_routeid stays null until a route is reported.
        binding.cRoute.setSelection(getRoutePosition(customerModel.getRoute()));
        binding.cRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    selected_routeid = route_ids.get(i);
                    selected_routename = route_names.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Coordinates start from the customer so an unchanged location is sent back as it was.
        selected_lat = customerModel.getLat();
        selected_long = customerModel.getLang();
        binding.cLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked point comes back through the host activity, not through this
                // listener.
                openMaps();
            }
        });
        selected_executenames.clear();
        selected_executeids.clear();
        // Seeded from the customer's current executives so the multi-spinner shows them as already
        // selected.
        for (ExecutiveModel executiveModel : customerModel.getExecutives()) {
            selected_executenames.add(executiveModel.getName());
            selected_executeids.add(executiveModel.getId());
        }
        binding.cSalesman.setItems(exec_names, selected_executenames, "Select Salesman", new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                selected_executenames.clear();
                selected_executeids.clear();
                // The selected array is read in parallel with exec_names, and the id at the same
                // index of exec_ids is kept.
                for (int i = 0; i < exec_names.size(); i++) {
                    if (selected[i]) {
                        selected_executeids.add(exec_ids.get(i));
                        selected_executenames.add(exec_names.get(i));
                    }
                }
            }
        });
        binding.cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure with a toast; city is
                // checked before state, so a missing state with no city reports the city.
                if (binding.cName.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter  Name");
                } else if (binding.cAddress.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter Address");
                } else if (selected_city_id == null) {
                    Utils.makeToast(context, "Select City ");
                } else if (selected_state_id == null) {
                    Utils.makeToast(context, "Select State");
                } else if (binding.cPincode.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter PinCode");
                } else if (binding.cLocation.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Select Location");
                } else if (binding.cPayment.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter Payment");
                } else if (selected_routeid == null) {
                    Utils.makeToast(context, "Select Route");
                } else {
                    // A progress dialog is shown here and dismissed first thing in both response
                    // listeners.
                    Utils.displayCustomDailog(context);
                    final Map<String, String> formData = new HashMap<String, String>();
                    // Every request carries the method name plus the stored user id, session, type
                    // and sub_type.
                    formData.put("method", "profileupdate");
                    formData.put("id", PreferenceUtil.getData("userid", context));
                    formData.put("session", PreferenceUtil.getData("session", context));
                    formData.put("type", PreferenceUtil.getData("type", context));
                    formData.put("ctype", PreferenceUtil.getData("sub_type", context));
                    try {
                        // The payload is sent as jsondata in the shape {"Data":[{custid, custname,
                        // ...}]}, one object inside the array.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("custid", customerModel.getId());
                        object.put("custname", binding.cName.getText().toString());
                        object.put("cust_address", binding.cAddress.getText().toString());
                        object.put("ccity", selected_city_id);
                        object.put("cstate", selected_state_id);
                        object.put("cpin", binding.cPincode.getText().toString());
                        object.put("lat", selected_lat);
                        object.put("lon", selected_long);
                        object.put("altno", binding.cAltno.getText().toString());
                        object.put("payment", binding.cPayment.getText().toString());
                        object.put("route", selected_routeid);
                        // Joins selected executive ids with commas: ids "4" and "9" build "4,9,"
                        // and the trailing comma is removed to give "4,9"; no selection gives an
                        // empty string.
                        StringBuilder exe_ids = new StringBuilder();
                        for (String exec_id : selected_executeids) {
                            exe_ids.append(exec_id).append(",");
                        }
                        // drop the trailing comma
                        if (exe_ids.length() > 0) {
                            exe_ids.deleteCharAt(exe_ids.length() - 1);
                        }
                        object.put("assignedto", exe_ids.toString());
                        jsonArray.put(object);
                        jsonObject.put("Data", jsonArray);
                        formData.put("jsondata", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("Responded", formData.toString());
                    RequestQueue requestQueue = Utils.newRequestQueue(context);
                    CustomRequest stringRequest = new CustomRequest(Request.Method.POST, Utils.mAPI,
                            formData, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // The server's "error" field is read as a string; "true" shows its
                                // msg and keeps the sheet open, any other value reports success
                                // and closes the sheet.
                                if (response.getString("error").equals("true")) {
                                    Toasty.error(context, response.getString("msg"), Toasty.LENGTH_LONG).show();
                                } else {
                                    Toasty.success(context, "Updated Successfully", Toasty.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // The host is notified after every response that arrives, including
                            // error replies and unparsable ones, but not on a network failure.
                            adapterChangeListener.onAdapterChanged();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network failure the sheet stays open with the entered data, so
                            // the user can press update again.
                            Log.d("ResponseE", error.toString());
                            Utils.dismissCustomDailog();
                            Toast.makeText(context,
                                    "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    // This request uses the queue's default retry policy, unlike updateStatus.
                    requestQueue.add(stringRequest);
                }
            }
        });

        // Back closes the sheet without sending anything; the selected_* fields keep their values
        // until the next edit resets the ids.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Case-insensitive search in which the last match wins; no match, or a null name, returns 0,
     * the placeholder, because equalsIgnoreCase(null) is false.
     */
    private int getStatePosition(String state) {
        int state_pos = 0;
        for (int i = 0; i < state_names.size(); i++) {
            if (state_names.get(i).equalsIgnoreCase(state)) {
                state_pos = i;
            }
        }
        return state_pos;
    }

    /**
     * Same search over the current city_names, so it only finds cities of the state most recently
     * loaded into the lists.
     */
    private int getCityPosition(String city) {
        int city_pos = 0;
        for (int i = 0; i < city_names.size(); i++) {
            if (city_names.get(i).equalsIgnoreCase(city)) {
                city_pos = i;
            }
        }
        return city_pos;
    }

    /**
     * Same search over the route names supplied to the constructor, returning 0 when nothing
     * matches.
     */
    private int getRoutePosition(String route) {
        int route_pos = 0;
        for (int i = 0; i < route_names.size(); i++) {
            if (route_names.get(i).equalsIgnoreCase(route)) {
                route_pos = i;
            }
        }
        return route_pos;
    }


    /**
     * Opens the location picker at a fixed starting position with the maps key from resources; the
     * context must be CustomerList2, and request code 200 marks the result it receives.
     */
    void openMaps() {
        Intent locationPickerIntent = new LocationPickerActivity.Builder()
                .withLocation(12.9538477, 77.3507442)
                .withGeolocApiKey(context.getResources().getString(R.string.google_maps_key))
                .shouldReturnOkOnBackPressed()
                .withSatelliteViewHidden()
                .withGooglePlacesEnabled()
                .withGoogleTimeZoneEnabled()
                .withVoiceSearchHidden()
                .build(context);
        ((CustomerList2) context).startActivityForResult(locationPickerIntent, 200);
    }

    /**
     * Needs a sheet opened by editCustomer first, since binding is null before that; it stores the
     * point sent on the next submit and shows it as "lat , lon".
     */
    public void updateLatLong(String lat, String lon) {
        Log.d("ResponseMap", lat + lon);
        selected_lat = lat;
        selected_long = lon;
        binding.cLocation.setText(selected_lat + " , " + selected_long);
    }

    /**
     * Posts a dealerstatus request with the customer id as ofid and the new status, "1" to
     * activate or "0" to block.
     */
    void updateStatus(CustomerModel customerModel, String status) {
        Utils.displayCustomDailog(context);
        final Map<String, String> formData = new HashMap<String, String>();
        formData.put("method", "dealerstatus");
        formData.put("id", PreferenceUtil.getData("userid", context));
        formData.put("session", PreferenceUtil.getData("session", context));
        formData.put("type", PreferenceUtil.getData("type", context));
        formData.put("ctype", PreferenceUtil.getData("sub_type", context));
        formData.put("ofid", customerModel.getId());
        formData.put("status", status);
        Log.d("Responded", formData.toString());
        RequestQueue requestQueue = Utils.newRequestQueue(context);
        CustomRequest stringRequest = new CustomRequest(Request.Method.POST, Utils.mAPI,
                formData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseS", response.toString());
                Utils.dismissCustomDailog();
                try {
                    // Only a non-error reply notifies the host, so a refused change leaves the
                    // list as it is.
                    if (response.getString("error").equals("true")) {
                        Toasty.error(context, response.getString("msg"), Toasty.LENGTH_LONG).show();
                    } else {
                        Toasty.success(context, "Updated Successfully", Toasty.LENGTH_LONG).show();
                        adapterChangeListener.onAdapterChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Utils.dismissCustomDailog();
                Toast.makeText(context,
                        "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // 150000 ms gives each attempt a 150 second timeout, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 150000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }
}
