/*
 * Shows the signed-in user's profile and lets users of type "1" edit their name, address, state,
 * city, pin code and map location. On create it reads the user type from preferences and, when
 * online, asks the view model for the profile and for a flat location list, which is split into
 * parallel state and city lists. The profile observer fills the header and, for type "1", the
 * address fields and a map marker. The edit button opens a bottom sheet whose spinners use those
 * lists, so they are filled only once the location list has arrived. The map picker returns
 * through onActivityResult, and saving posts a "profileupdate" request and reloads the profile on
 * success.
 */
package com.lannebex.rally.orderform.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.LayoutEditProfileBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.models.LocationModel;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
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
 * Screen state is held in fields because the observers, spinner listeners, map callback and picker
 * result all run later, on the main thread, and share it.
 */
public class Profile_Activity extends AppCompatActivity {

    ImageView back, pic;
    TextView name, desc;
    Button edit;
    SupportMapFragment mMapFragment;
    TextView address_tv, state_tv, city_tv, pincode_tv;
    MyViewModel viewModel;
    LinearLayout adddres_ll;
    String subtype, usertye;
    GoogleMap mMap;
    LayoutEditProfileBinding binding;
    /**
     * Ids and names picked in the edit sheet; selected_city_id is reset to null whenever a state
     * is picked, so a city must be chosen again after each state change.
     */
    String selected_state_id, selected_city_id, selected_state_name, selected_city_name;
    /**
     * The four name and id lists are parallel: index i in a names list matches index i in its ids
     * list, and index 0 is the placeholder with id "-1".
     */
    ArrayList<String> state_names = new ArrayList<>();
    ArrayList<String> state_ids = new ArrayList<>();
    ArrayList<String> city_names = new ArrayList<>();
    ArrayList<String> city_ids = new ArrayList<>();
    /**
     * Every location received, states and cities together; a city is matched to its state by
     * parent id.
     */
    ArrayList<LocationModel> locations = new ArrayList<>();
    /**
     * Stay null until the location picker returns, and are then sent as "lat" and "lon" when
     * saving.
     */
    String selected_lat, selected_long;
    Animation animation;
    /**
     * Latest non-null profile from the view model; the edit sheet binds to it and reads its id
     * when saving.
     */
    ProfileModel profileModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_2);

        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        back = findViewById(R.id.profile_back);
        pic = findViewById(R.id.profile_pic);

        name = findViewById(R.id.profile_username);
        desc = findViewById(R.id.profile_desc);
        edit = findViewById(R.id.profile_edit);
        adddres_ll = findViewById(R.id.addres_ll);
        address_tv = findViewById(R.id.p_address);
        state_tv = findViewById(R.id.p_state);
        city_tv = findViewById(R.id.p_city);
        pincode_tv = findViewById(R.id.p_pincode);


        //GoogleMap
        mMapFragment = SupportMapFragment.newInstance();
        // The map fragment is created and added here, but the map itself is set up only when a
        // profile arrives, in LoadProfile.
        getSupportFragmentManager().beginTransaction().add(R.id.google_map, mMapFragment).commit();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // User type "1" gets the edit button, the address block and the map; every other type sees
        // only name, mobile and picture.
        usertye = PreferenceUtil.getData("type", getApplicationContext());
        subtype = PreferenceUtil.getData("sub_type", getApplicationContext());
        Log.d("Response", usertye);
        if (usertye.equalsIgnoreCase("1")){
            edit.setVisibility(View.VISIBLE);
            adddres_ll.setVisibility(View.VISIBLE);
        }
        else {
            edit.setVisibility(View.GONE);
            adddres_ll.setVisibility(View.GONE);
        }

        // Without a connection neither load starts, so the header stays empty and the state and
        // city lists stay empty.
        if (InternetConnection.checkConnection(getApplicationContext())) {
            LoadProfile();
            LoadLocationList();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Profile_Activity.this);
                // A new binding and sheet are made on each tap; the binding field is replaced, so
                // onActivityResult writes into the sheet opened last.
                binding = DataBindingUtil.inflate(LayoutInflater.from(Profile_Activity.this), R.layout.layout_edit_profile, null, false);

                // Binding the profile fills the sheet's fields with the current stored values; it
                // is null if the profile has not arrived yet.
                binding.setProfile(profileModel);

                // The adapters wrap the shared city and state lists themselves, so they show
                // whatever those lists hold at this moment.
                ArrayAdapter cityAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, city_names);
                cityAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                binding.regCity.setAdapter(cityAdapter);

                ArrayAdapter stateAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, state_names);
                stateAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                binding.regState.setAdapter(stateAdapter);
                // Preselects the stored state by its name; getStatePosition returns 0, the
                // placeholder, when no name matches.
                if (profileModel != null && profileModel.getState() != null) {
                    binding.regState.setSelection(getStatePosition(profileModel.getState()));
                }

                // Each time a real state is picked, the city list is rebuilt from scratch for that
                // state.
                binding.regState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder, so picking it leaves the previous state
                        // id and city list in place.
                        if (i != 0) {
                            selected_state_id = state_ids.get(i);
                            selected_state_name = state_names.get(i);
                            // The city list is rebuilt from scratch for the chosen state: the
                            // placeholder first, then each location whose parent id is that
                            // state's id. The city chosen for another state is dropped.
                            selected_city_id = null;
                            city_ids.clear();
                            city_names.clear();
                            city_ids.add("-1");
                            city_names.add("Select City");
                            for (LocationModel model : locations) {
                                if (model.getLocation_parent_id().equalsIgnoreCase(selected_state_id)) {
                                    city_ids.add(model.getLocation_id());
                                    city_names.add(model.getLocation_name());
                                }
                            }
                            // The list always holds at least the placeholder, so this check always
                            // passes and a fresh adapter is set.
                            if (city_names.size() > 0) {
                                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_layout, city_names);
                                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                                binding.regCity.setAdapter(spinnerArrayAdapter);
                                // Preselects the stored city if it belongs to the new state;
                                // otherwise getCityPosition gives 0 and the user must pick one.
                                binding.regCity.setSelection(getCityPosition(profileModel == null ? null : profileModel.getCity()));
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                binding.regCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // As with states, the placeholder at position 0 is ignored, so
                        // selected_city_id stays null until a real city is chosen.
                        if (i != 0) {
                            selected_city_id = city_ids.get(i);
                            selected_city_name = city_names.get(i);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                binding.pLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMaps();
                    }
                });

                // The save handler checks the fields in a fixed order and stops at the first gap
                // with a toast naming it.
                binding.pEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (binding.pName.getText().toString().isEmpty()) {
                            Utils.makeToast(getApplicationContext(), "Enter  Name");
                            return;
                        }

                        if (binding.regAddress.getText().toString().isEmpty()) {
                            Utils.makeToast(getApplicationContext(), "Enter Address");
                            return;
                        }

                        // City is checked before state; both ids are set only by the spinner
                        // listeners, never from the bound profile.
                        if (selected_city_id == null) {
                            Utils.makeToast(getApplicationContext(), "Select City ");
                            return;
                        }

                        if (selected_state_id == null) {
                            Utils.makeToast(getApplicationContext(), "Select State");
                            return;
                        }

                        if (binding.regPincode.getText().toString().isEmpty()) {
                            Utils.makeToast(getApplicationContext(), "Enter PinCode");
                            return;
                        }

                        // The progress dialog shown here is dismissed in both the success and the
                        // error callbacks.
                        Utils.displayCustomDailog(Profile_Activity.this);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("method", "profileupdate");
                        // Identity and session come from stored preferences, while the edited
                        // values go into one JSON string.
                        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                        params.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
                        JSONObject mainObj = new JSONObject();
                        try {
                            // The payload has the form {"Data":[{custid, custname, cust_address,
                            // ccity, cstate, cpin, lat, lon}]}, with one customer object in the
                            // array.
                            JSONArray list = new JSONArray();
                            JSONObject customer = new JSONObject();

                            customer.put("custid", profileModel.getId());
                            customer.put("custname", binding.pName.getText().toString());

                            customer.put("cust_address", binding.regAddress.getText().toString());
                            customer.put("ccity", selected_city_id);
                            customer.put("cstate", selected_state_id);
                            customer.put("cpin", binding.regPincode.getText().toString());
                            customer.put("lat", selected_lat);
                            customer.put("lon", selected_long);
                            list.put(customer);
                            mainObj.put("Data", list);
                            params.put("jsondata", mainObj.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Log only the payload, not the session token
                        Log.d("Responded", "" + params.get("jsondata"));
                        // CustomRequest posts the parameter map to Utils.mAPI and hands a JSON
                        // object to one of the two listeners below.
                        CustomRequest stringRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        Log.d("ResponseS", response.toString());
                                        Utils.dismissCustomDailog();
                                        try {
                                            // The server reports failure as the string "true" in
                                            // "error", with its reason in "msg"; a missing "error"
                                            // key throws and shows the JSON error toast.
                                            if (response.getString("error").equals("true")) {
                                                Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toasty.success(getApplicationContext(), "Updated Successfully", Toast.LENGTH_LONG).show();
                                                bottomSheetDialog.dismiss();
                                                // Reloads after a save so the header, address and
                                                // map show the stored values; the view model keeps
                                                // the first profile it loaded, so it is dropped first.
                                                viewModel.ProfileModel = null;
                                                LoadProfile();
                                            }
                                        } catch (JSONException e) {

                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(),"Json Error:"+e.getMessage(),Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ResponseE", error.toString());
                                Utils.dismissCustomDailog();

                                    Toast.makeText(getApplicationContext(),"Volley Error:\n"+error.getMessage(),Toast.LENGTH_LONG).show();

                            }
                        });
                        // Each save creates a request queue through Utils.newRequestQueue and adds
                        // the request to it.
                        Utils.newRequestQueue(getApplicationContext()).add(stringRequest);
                    }
                });

                binding.back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.setContentView(binding.getRoot());
                bottomSheetDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition after the activity finishes; the on-screen back arrow
        // calls finish() without it.
        Animatoo.animateSlideRight(Profile_Activity.this);
    }

    /**
     * Observes the profile held by the view model; a null value is ignored, leaving the screen as
     * it was.
     */
    void LoadProfile() {
        viewModel.getParentProfile(getApplicationContext()).observe(this, new Observer<ProfileModel>() {
            @Override
            public void onChanged(ProfileModel profileModel) {
                if (profileModel != null) {
                    Profile_Activity.this.profileModel = profileModel;
                    name.setText("" + Profile_Activity.this.profileModel.getName());
                    desc.setText("" + Profile_Activity.this.profileModel.getMobile());

                    // Only type "1" fills the address fields and the map, to match the address
                    // block shown only for that type in onCreate.
                    if (usertye.equalsIgnoreCase("1")) {
                        address_tv.setText("" + Profile_Activity.this.profileModel.getAddress());
                        state_tv.setText("" + Profile_Activity.this.profileModel.getState());
                        city_tv.setText("" + Profile_Activity.this.profileModel.getCity());
                        pincode_tv.setText("" + Profile_Activity.this.profileModel.getPin());
                        // Each profile delivery asks for the map again; the callback reads the
                        // profile field when the map is ready, not when it was asked for.
                        mMapFragment.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                mMap = googleMap;
                                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                mMap.getUiSettings().setZoomControlsEnabled(true);
                                mMap.getUiSettings().setZoomGesturesEnabled(true);
                                mMap.getUiSettings().setCompassEnabled(true);
                                // A marker is placed only when both coordinates are non-null and
                                // non-empty; otherwise the map keeps its default view.
                                if (Profile_Activity.this.profileModel != null && Profile_Activity.this.profileModel.getLat() != null
                                        && Profile_Activity.this.profileModel.getLang() != null &&
                                        !Profile_Activity.this.profileModel.getLat().equalsIgnoreCase("") &&
                                        !Profile_Activity.this.profileModel.getLang().equalsIgnoreCase("")) {
                                    try {

                                        // Coordinates come as strings, so parsing can throw; the
                                        // catch below turns that into a toast of its message.
                                        LatLng coordinate = new LatLng(Double.parseDouble(Profile_Activity.this.profileModel.getLat()), Double.parseDouble(Profile_Activity.this.profileModel.getLang()));
                                        mMap.addMarker(new MarkerOptions().position(coordinate));

                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
                                        // After the instant move, the camera animates to zoom 10,
                                        // tilt 30 degrees and bearing 0 around the marker.
                                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(coordinate,
                                                10f, 30f, 0f)));
                                    } catch (Exception e) {
                                        Toast.makeText(Profile_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }

                    // The image loader is set up before each load; the avatar drawable is the
                    // placeholder passed to Utils.LoadImage.
                    if (Profile_Activity.this.profileModel.getPic() != null && !Profile_Activity.this.profileModel.getPic().equals("")) {
                        Utils.ImageLoaderInitialization(getApplicationContext());
                        Utils.LoadImage(Profile_Activity.this.profileModel.getPic(), pic, R.drawable.ic_undraw_male_avatar );
                    }

                }
            }
        });
    }

    /**
     * Turns the flat location list into the state list and resets the city list to only its
     * placeholder.
     */
    private void LoadLocationList() {
        viewModel.getLocationLists(Profile_Activity.this).observe(this, new Observer<ArrayList<LocationModel>>() {
            @Override
            public void onChanged(ArrayList<LocationModel> locationModels) {
                // An empty delivery changes nothing, so the lists keep their previous contents.
                if (locationModels.size() > 0) {
                    state_ids.clear();
                    state_names.clear();
                    state_ids.add("-1");
                    state_names.add("Select State");

                    city_ids.clear();
                    city_names.clear();
                    city_ids.add("-1");
                    city_names.add("Select City");

                    // All locations are kept for the city lookup in the state listener; only those
                    // whose parent id is "0" become states here.
                    locations.addAll(locationModels);
                    for (LocationModel model : locationModels) {
                        if (model.getLocation_parent_id().equalsIgnoreCase("0")) {
                            state_ids.add(model.getLocation_id());
                            state_names.add(model.getLocation_name());
                        }
                    }
                }
            }
        });
    }
    /**
     * Returns the index of the name that equals s, ignoring case, or 0 when none does. With names
     * ["Select State","North","South"] and s "south", the loop ends with p = 2; a null s matches
     * nothing, so the result is 0.
     */
    private int getStatePosition(String s) {
        int p = 0;
        // The loop does not stop early, so with duplicate names the last match wins.
        for (int i = 0; i < state_names.size(); i++) {
            if (state_names.get(i).equalsIgnoreCase(s)) {
                p = i;
            }
        }
        return p;
    }

    /**
     * Same lookup over city_names; it is called right after the city list is rebuilt, so only
     * cities of the chosen state can match.
     */
    private int getCityPosition(String s) {
        int p = 0;
        for (int i = 0; i < city_names.size(); i++) {
            if (city_names.get(i).equalsIgnoreCase(s)) {
                p = i;
            }
        }
        return p;
    }

    /**
     * Receives the location picked in openMaps and copies it into the edit sheet that is currently
     * bound.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one openMaps uses; other results and cancelled picks are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // A missing extra falls back to 0.0, so the coordinates become "0.0"; the field shows
            // "lat,long", e.g. "12.5,77.25".
            selected_lat = String.valueOf(data.getDoubleExtra("latitude", 0.0));
            selected_long = String.valueOf(data.getDoubleExtra("longitude", 0.0));
            binding.pLocation.setText(selected_lat + "," + selected_long);
            binding.regAddress.setText("" + data.getStringExtra("location_address"));
            binding.regPincode.setText("" + data.getStringExtra("zipcode"));
        }
    }

    /**
     * Opens the location picker; its result comes back through onActivityResult under request code
     * 200.
     */
    void openMaps() {
        // The picker starts at a fixed position, uses the app's maps key string, hides satellite
        // view and voice search, enables places and time zone, and returns OK when closed with
        // back.
        Intent locationPickerIntent = new LocationPickerActivity.Builder()
                .withLocation(12.9538477, 77.3507442)
                .withGeolocApiKey(getResources().getString(R.string.google_maps_key))
                .shouldReturnOkOnBackPressed()
                .withSatelliteViewHidden()
                .withGooglePlacesEnabled()
                .withGoogleTimeZoneEnabled()
                .withVoiceSearchHidden()
                .build(Profile_Activity.this);
        startActivityForResult(locationPickerIntent, 200);

    }
}
