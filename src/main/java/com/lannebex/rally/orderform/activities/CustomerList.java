/*
 * Shows the signed-in user's customers and records visits to them with a photo and a location fix.
 * Online, LoadCustomersListFromServer first tries to send one visit stored offline, then fetches
 * customers through MyViewModel and caches them in OfflineDataBase; offline, it reads that cache
 * instead. Each successful customer load chains LoadLocationList, then getDistributoers, and only
 * then shows the add-customer menu item, whose form uses the state, city and distributor lists
 * those calls fill. A visit needs a non-zero latitude and longitude from getLatandLon and a
 * selected customer id. The photo then goes from CameraXActivity to a preview sheet and on to
 * uploadViistedinfoToServer, which posts it or, without a connection, stores it for a later
 * upload.
 */
package com.lannebex.rally.orderform.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBinding;
import com.lannebex.rally.oderform.databinding.LayoutViewVisitBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.OfflineDataBase;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.executivemodel.models.DistrubuterModel;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.models.LocationModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.schibstedspain.leku.LocationPickerActivity;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerList extends AppCompatActivity {
    Menu menu;
    MyViewModel viewModel;
    EditText search;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list behind the recycler view: it is refilled from the server or the cache, and the
     * adapter's filter clears and refills this same list, so after a search it holds only the
     * matching rows. Each map carries comp_id, comp_name, comp_num, comp_num1, comp_address,
     * visit, lat and lon.
     */
    ArrayList<HashMap<String, String>> CustomerDetailedList = new ArrayList<>();

    /**
     * Permission requests and activity results are told apart only by these ints.
     * REQUEST_CODE_CAMERA (200) serves two roles: it is the code for the location permission asked
     * by the map menu, and a result code in onActivityResult. RUNTIME_PERMISSION is the code for
     * the camera and storage request made at start-up.
     */
    public static final int RUNTIME_PERMISSION = 3;
    private static final int REQUEST_CAPTURE_IMAGE = 400;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 500;
    private static final int CAMERAX = 600;
    static final int REQUEST_CODE_CAMERA = 200;
    static final int REQUEST_MAP = 399;
    CustomersAdapter customersAdapter;
    LocationManager manager;
    OfflineDataBase offlineDataBase;
    LocationListener locationListener;
    /**
     * 0,0 means no fix yet. The not-visited button checks both values for zero and starts the GPS
     * flow again instead of opening the camera. Every visit sends these values as they stand.
     */
    double latitude = 0, longitude = 0;
    /**
     * Acts as a once-only latch: only the first fix after it goes to 1 is copied into latitude and
     * longitude. Nothing resets it, so later fixes in this activity instance are
     * ignored.
     */
    int locationupdated = 0;
    LayoutAddCustomerBinding layoutAddCustomerBinding;
    Cursor cursor;
    /**
     * selected_custmer_id is set when a customer's not-visited button is tapped and read later in
     * uploadViistedinfoToServer, so it ties the photo to that customer. selected_lat and
     * selected_long come from the map picker and go into the new customer's data.
     */
    String selected_custmer_id = "", selected_lat, selected_long;
    private GoogleApiClient googleApiClient;
    static final int REQUEST_LOCATION = 199;
    File photo = null;
    public static final int CAMERA_REQUEST = 2;
    public static final int CAMERAX_REQUEST = 4;
    /**
     * The camera output location chosen in openCameraIntent, read back in onActivityResult when
     * the full-size image was written there.
     */
    Uri Uri_path = null;
    public static final int PICK_IMAGE_MULTIPLE = 1;
    Uri imageUri;
    String imageFilePath;
    /**
     * Lowercased with a fixed English locale, so the manufacturer check works the same under any
     * device language.
     */
    String manufacturer = android.os.Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    /**
     * The state, city and distributor lists are parallel id/name pairs whose index 0 is a
     * placeholder with id "-1". A spinner position i therefore maps straight to ids.get(i), and
     * position 0 is treated as no choice.
     */
    ArrayList<String> state_names = new ArrayList<>();
    ArrayList<String> state_ids = new ArrayList<>();
    String selected_state_id, selected_state_name;
    ArrayList<String> city_names = new ArrayList<>();
    ArrayList<String> city_ids = new ArrayList<>();
    String selected_city_id, selected_city_name;
    ArrayList<String> distributer_ids = new ArrayList<>();
    ArrayList<String> distributer_names = new ArrayList<>();
    /**
     * Every location row from the server. States are the rows whose parent id is "0", and a city
     * is any row whose parent id equals the chosen state's id.
     */
    ArrayList<LocationModel> locations = new ArrayList<>();
    /**
     * An empty string means no distributor chosen. The add form refuses to submit in that case
     * whenever distributors were loaded.
     */
    String selected_distrubuter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        Log.d("Response", "OnCreate");
        getSupportActionBar().setTitle("Rally Customers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        offlineDataBase = new OfflineDataBase(this);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        search = findViewById(R.id.CL_search);
        recyclerView = findViewById(R.id.CL_listview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Filters on every keystroke. Before the first load the adapter is null, so typing then
        // has no effect.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customersAdapter != null) {
                    customersAdapter.filter(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Permissions are checked first, which leads into the GPS check and the first location
        // fix. The customer load then runs without waiting for either.
        getPermision();
        LoadCustomersListFromServer();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadCustomersListFromServer();
            }
        });
    }

    /**
     * Needs camera, write-storage and read-storage permission before the location flow starts. If
     * any of them is missing, all three are requested under RUNTIME_PERMISSION, and the result
     * handler goes on to CheckGpsConnection when the first result, camera, is granted.
     */
    private void getPermision() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CheckGpsConnection();
        } else {
            String[] permissionRequested = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            this.requestPermissions(permissionRequested, RUNTIME_PERMISSION);
        }
    }

    /**
     * Online path: queue one offline visit, show the refresh spinner and observe the view model's
     * customer list. Offline path: stop the spinner and fall back to the cached customers.
     * LoadLocationList runs only on the online path, once per customer result.
     */
    private void LoadCustomersListFromServer() {
        if (InternetConnection.checkConnection(getApplicationContext())) {
            // The upload is asynchronous and does not hold up the fetch. If it succeeds, it calls
            // this method again, which sends the next stored visit, and so on until none remain.
            uploadOfflineVisit();
            showSRL(true);
            viewModel.getCustomersList(this).observe(this, new Observer<ArrayList<HashMap<String, String>>>() {
                @Override
                public void onChanged(ArrayList<HashMap<String, String>> hashMaps) {
                    showSRL(false);
                    // A null or empty result keeps the previous list and adapter and only shows a
                    // toast.
                    if (hashMaps != null) {
                        CustomerDetailedList.clear();
                        CustomerDetailedList.addAll(hashMaps);
                        if (CustomerDetailedList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            customersAdapter = new CustomersAdapter(CustomerList.this, CustomerDetailedList);
                            recyclerView.setAdapter(customersAdapter);
                            for (HashMap<String, String> s : CustomerDetailedList) {
                                // Writes every fetched customer into the offline database, so
                                // getOfflineCustomers has rows to show when there is no
                                // connection.
                                offlineDataBase.insertCustomer(s);
                            }
                        } else {
                            Toast.makeText(CustomerList.this, "No Customers Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CustomerList.this, "No Customers Found", Toast.LENGTH_SHORT).show();
                    }
                    // Runs whether or not customers were found, so the location, distributor and
                    // menu chain still completes.
                    LoadLocationList();
                }
            });
        } else {
            showSRL(false);
            getOfflineCustomers();
        }
    }

    /**
     * The v_create form: the signed-in user's id, session and types, then the visit's executive,
     * customer, place and photo. LinkedHashMap keeps the parameters in insertion order.
     */
    private LinkedHashMap<String, String> visitParams(String execId, String custId, String lat, String lng, String photo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("method", "v_create");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
        params.put("execid", execId);
        params.put("custid", custId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("photo", photo);
        return params;
    }

    /**
     * Posts the first visit stored while offline as v_create, as an online visit is sent. Once the
     * server accepts it, its row is removed and the list reloads, which sends the next one.
     */
    private void uploadOfflineVisit() {
        Cursor visit = offlineDataBase.getOfflienVisitData();
        if (visit.moveToFirst()) {
            // Column order of a stored visit: 0 row id, 1 executive id, 2 customer id, 3 latitude,
            // 4 longitude, 5 image path. This matches the argument order given to insertVisit in
            // uploadViistedinfoToServer. rowId is final so the response callback can delete
            // exactly this row.
            final int rowId = visit.getInt(0);
            LinkedHashMap<String, String> params = visitParams(visit.getString(1), visit.getString(2), visit.getString(3),
                    visit.getString(4), Utils.ConvertBitmaptoString(BitmapFactory.decodeFile(visit.getString(5))));
            Utils.newRequestQueue(CustomerList.this).add(new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("ResponseS", response.toString());
                    // optString gives "" when the key is missing, so only an explicit "false"
                    // deletes the row. Any other reply, or a network error, leaves the row to be
                    // retried on the next load.
                    if (response.optString("error").equalsIgnoreCase("false")) {
                        offlineDataBase.deleteSingleRow(rowId);
                        LoadCustomersListFromServer();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", error.toString());
                }
            }));
        }
        // Closed right after the request is queued. The callback needs only the captured rowId,
        // not the cursor.
        visit.close();
    }

    private void getOfflineCustomers() {
        try {
            // Columns 1 to 8 map to the same keys the server list uses, and column 0 is skipped.
            // The cursor is kept in the cursor field.
            cursor = offlineDataBase.getOfflienCustomers();
            ArrayList<HashMap<String, String>> customers = new ArrayList<>();
            while (cursor.moveToNext()) {
                HashMap<String, String> customer = new HashMap<>();
                customer.put("comp_id", cursor.getString(1));
                customer.put("comp_name", cursor.getString(2));
                customer.put("comp_num", cursor.getString(3));
                customer.put("comp_num1", cursor.getString(4));
                customer.put("comp_address", cursor.getString(5));
                customer.put("visit", cursor.getString(6));
                customer.put("lat", cursor.getString(7));
                customer.put("lon", cursor.getString(8));
                customers.add(customer);
            }
            Log.d("ResponseDB", "" + customers.size());
            // An empty table keeps whatever list and adapter were shown before and only shows a
            // toast.
            if (customers.size() > 0) {
                CustomerDetailedList.clear();
                CustomerDetailedList.addAll(customers);
                if (CustomerDetailedList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    customersAdapter = new CustomersAdapter(this, CustomerDetailedList);
                    recyclerView.setAdapter(customersAdapter);
                } else {
                    Toast.makeText(this, "No Customers Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "No Customers Found", Toast.LENGTH_SHORT).show();
            }

        } catch (SQLException e) {
            Log.d("ResponseDatabaseexce", e.toString());
        }
    }

    /**
     * Changes the spinner state only when it differs, so repeated show or hide calls do nothing.
     */
    private void showSRL(boolean show) {
        if (show) {
            if (!swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(true);
        } else {
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens the in-app camera once camera, write and read storage are all granted. Otherwise it
     * asks for all three under CAMERAX_REQUEST, and a full grant calls back into this method, so
     * the camera opens right after the user allows it.
     */
    private void openCameraX() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getApplicationContext(), CameraXActivity.class);
            startActivityForResult(intent, CAMERAX);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERAX_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the fine and coarse location request from CheckGpsConnection. Both results
        // must be granted before the GPS check runs again.
        if (requestCode == 100) {
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                CheckGpsConnection();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startActivity(new Intent(getApplicationContext(), Map_CustomersList.class));
                Animatoo.animateSlideLeft(this);
            }
        } else if (requestCode == RUNTIME_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CheckGpsConnection();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERAX_REQUEST && grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            openCameraX();
        } else {
            // Any other code ends here, including CAMERA_REQUEST from openCameraIntent and a
            // CAMERAX_REQUEST that was refused, which only show a toast.
            Toasty.error(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customers, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu so handleMenuOption can show the add-customer item after the distributor
        // list arrives, which happens after the menu was built.
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_customer:
                // Adding a customer needs a connection because the form posts straight to the
                // server and is never stored offline.
                if (InternetConnection.checkConnection(getApplicationContext())) {
                    addCustomer();
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_maps:
                // The map screen needs both location permissions. Without them it asks under
                // REQUEST_CODE_CAMERA, and the result handler opens the map once both are granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), Map_CustomersList.class));
                    Animatoo.animateSwipeLeft(this);
                } else {
                    String[] permissionRequested = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    this.requestPermissions(permissionRequested, REQUEST_CODE_CAMERA);
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the menu field set in onPrepareOptionsMenu; only the add-customer item is affected.
     */
    private void handleMenuOption(boolean show) {
        if (show) {
            menu.findItem(R.id.menu_add_customer).setVisible(true);
        } else {
            menu.findItem(R.id.menu_add_customer).setVisible(false);
        }
    }

    /**
     * Without location permission, it requests fine and coarse location under code 100 and retries
     * on grant. With permission and the GPS provider switched off, it shows the progress dialog
     * and asks for the location setting through enableLoc. In every other case it reads the
     * position directly.
     */
    private void CheckGpsConnection() {
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A device with no GPS provider only gets a toast. The check below is then false, so
            // it still reaches getLatandLon, which falls back to a network fix.
            if (!hasGPSDevice(CustomerList.this)) {
                Toast.makeText(this, "Gps not Supported", Toast.LENGTH_SHORT).show();
            }
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(CustomerList.this)) {
                Utils.displayCustomDailog(this);
                enableLoc();
            } else {
                getLatandLon();
            }
        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            this.requestPermissions(permissions, 100);
        }
    }

    /**
     * True when the GPS provider exists at all, enabled or not. A missing location service or
     * provider list counts as no GPS.
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * The client is built once per activity instance; the settings check, and any dialog it
     * raises, runs on every call, so the progress dialog shown before it is always dismissed.
     */
    private void enableLoc() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {

                }

                @Override
                public void onConnectionSuspended(int i) {
                    googleApiClient.connect();
                }
            }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                }
            }).build();
            googleApiClient.connect();
        }
        // This request is used only to describe the needed accuracy to the settings check: high
        // accuracy, a 30 s interval and 5 s at the fastest. No updates are requested from it.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    // Location is already on, so the position is read right away.
                    case LocationSettingsStatusCodes.SUCCESS:
                        getLatandLon();
                        break;
                    // The system shows its own dialog, and the answer arrives in onActivityResult
                    // under REQUEST_LOCATION.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(CustomerList.this, REQUEST_LOCATION);

                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    // The setting cannot be changed from here, so the progress dialog is closed
                    // and latitude and longitude stay at 0.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Utils.dismissCustomDailog();
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Accepting the location dialog leads to reading the position. Cancelling closes the
            // progress dialog and leaves the coordinates at 0, so visits stay blocked until a
            // later attempt gets a fix.
            case REQUEST_LOCATION:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getLatandLon();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(this, "Unable to fetch Location", Toast.LENGTH_SHORT).show();
                        Utils.dismissCustomDailog();
                        break;
                }
                break;
            // Reads the full image behind imageUri and posts it at normal quality with no file
            // Uri, so if offline it cannot be stored for later.
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        uploadViistedinfoToServer(MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri), null, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // As a result code, this takes the small bitmap in the "data" extra and posts it at
            // high quality, also with no file, so it cannot be kept offline either.
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        uploadViistedinfoToServer((Bitmap) data.getExtras().get("data"), null, true);
                    } else {
                        Toast.makeText(this, "Capture Failed try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Camera Image Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            // The picker returns latitude and longitude (0.0 when missing), an address and a zip
            // code. For example, 12.5 and 77.1 become "12.5,77.1" in the location field. The
            // coordinates are also kept in fields for the create request. The form fields are
            // filled only while an add-customer sheet has been built.
            case REQUEST_MAP:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    selected_lat = String.valueOf(data.getDoubleExtra("latitude", 0.0));
                    selected_long = String.valueOf(data.getDoubleExtra("longitude", 0.0));

                    if (layoutAddCustomerBinding != null) {
                        Log.d("ResponseT", "1");
                        layoutAddCustomerBinding.cLocation.setText(selected_lat + "," + selected_long);
                        layoutAddCustomerBinding.cAddress.setText("" + data.getStringExtra("location_address"));
                        layoutAddCustomerBinding.cPincode.setText("" + data.getStringExtra("zipcode"));
                    }
                }
                break;
            // The Samsung and Android 11+ branch
            // mirrors openCameraIntent: the thumbnail bitmap is turned into a Uri. Everywhere else
            // the full image was already written to Uri_path.
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && manufacturer.contains("samsung")) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        viewImage(Utils.getImageUri(getApplicationContext(), bitmap));
                    } else {
                        viewImage(Uri_path);
                    }
                } else {
                    Toast.makeText(this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERAX:
                if (resultCode == Activity.RESULT_OK) {
                    viewImage(Uri.fromFile((File) data.getSerializableExtra("file")));
                } else {
                    Toast.makeText(this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Shows the photo in a bottom sheet for confirmation. Submit reads the bitmap back from the
     * ImageView, which requires a BitmapDrawable, and posts it at normal quality together with the
     * Uri so offline storage is possible. Any exception there is printed and the sheet stays open.
     */
    void viewImage(Uri uri) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        LayoutViewVisitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_view_visit, null, false);
        try {
            binding.vpPic.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        binding.vpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uploadViistedinfoToServer(((BitmapDrawable) binding.vpPic.getDrawable()).getBitmap(), uri, false);
                    sheetDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
        sheetDialog.setContentView(binding.getRoot());
        sheetDialog.show();
    }

    /**
     * Same preview for a bitmap already in memory. Submit posts it at high quality with the given
     * Uri.
     */
    void viewImage(Bitmap bitmap, Uri uri) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        LayoutViewVisitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_view_visit, null, false);
        try {
            binding.vpPic.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        binding.vpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uploadViistedinfoToServer(bitmap, uri, true);
                    sheetDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
        sheetDialog.setContentView(binding.getRoot());
        sheetDialog.show();
    }

    /**
     * Either location permission is enough. The last known GPS position is used if there is one;
     * otherwise one network-provider update is requested. Both paths fill latitude and longitude
     * only while locationupdated is 0, and close the progress dialog at that point.
     */
    void getLatandLon() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location baseLocationGps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (baseLocationGps == null) {
                Log.d("Response", "waiting");
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        if (locationupdated == 0) {
                            locationupdated = 1;
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            Log.d("Response", latitude + " " + longitude);
                            Utils.dismissCustomDailog();
                        }
                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {
                    }

                    @Override
                    public void onProviderEnabled(@NonNull String s) {
                    }

                    @Override
                    public void onProviderDisabled(@NonNull String s) {

                    }
                };
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // A null looper makes the single callback arrive on the calling thread's looper,
                // here the main thread. The listener is kept in a field so onDestroy can cancel it
                // if it has not fired.
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
            } else {
                if (locationupdated == 0) {
                    locationupdated = 1;
                    latitude = baseLocationGps.getLatitude();
                    longitude = baseLocationGps.getLongitude();
                    Log.d("Response", latitude + " " + longitude);
                    Utils.dismissCustomDailog();
                }
            }
        }
    }

    private void openCameraIntent() throws IOException {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The pattern uses an abbreviated month name in the default locale, so the prefix text
            // depends on the device language. createTempFile then adds a unique number before
            // ".jpg".
            String timeStamp = new SimpleDateFormat("yyyy-MMM-dd_HHmmss").format(new Date());
            File returnedPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!returnedPath.exists()) {
                returnedPath.mkdirs();
            }
            try {
                photo = File.createTempFile(timeStamp, ".jpg", returnedPath);
                Uri_path = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", photo);

            } catch (Exception e) {
                photo = new File(returnedPath, timeStamp + ".jpeg");
                Uri_path = Uri.fromFile(photo);
            }
            // On Android 11 and later, when the manufacturer string contains the checked name, no
            // output Uri is passed. The camera then returns only the small bitmap in "data", which
            // onActivityResult turns into a Uri.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && manufacturer.contains("samsung")) {

            } else {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri_path);
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // If no app can handle the capture intent, nothing starts and no message is shown.
            if (camera.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(camera, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST);
        }
    }

    /**
     * Creates an empty file named "IMG_" + yyyyMMdd_HHmmss + "_" + a unique number + ".jpg" in the
     * app's external pictures folder, and records its absolute path in imageFilePath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filename = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(filename, ".jpg", storageDir);
        imageFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    void opneSelfiecaemra() {
    }

    /**
     * Online, it posts a v_create visit with the user id as executive, the selected customer and
     * the current coordinates. The bitmap is encoded by Utils at high or normal quality. Offline,
     * it can store the visit only when a file Uri exists, because the image is read back from that
     * path later.
     */
    void uploadViistedinfoToServer(Bitmap photo, Uri file, boolean highQuality) {
        if (InternetConnection.checkConnection(this)) {
            Utils.displayCustomDailog(this);
            final LinkedHashMap<String, String> params = visitParams(PreferenceUtil.getData("userid", this), selected_custmer_id,
                    String.valueOf(latitude), String.valueOf(longitude),
                    highQuality ? Utils.ConvertBitmaptoString_highQuality(photo) : Utils.ConvertBitmaptoString(photo));
            RequestQueue requestQueue = Utils.newRequestQueue(CustomerList.this);
            Log.d("Responded", params.toString());
            CustomRequest r = new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Utils.dismissCustomDailog();
                    Log.d("ResponseS", response.toString());
                    try {
                        // getString throws when "error" or "msg" is missing, which ends in the
                        // JSON error toast. On success the list reloads so the server's visit flag
                        // updates the row.
                        if (response.getString("error").equalsIgnoreCase("false")) {
                            Utils.dismissCustomDailog();
                            Toasty.success(getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                            LoadCustomersListFromServer();
                        } else {
                            Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                            Utils.dismissCustomDailog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.dismissCustomDailog();
                        Toast.makeText(CustomerList.this, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", error.toString());
                    Toast.makeText(CustomerList.this, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                    Utils.dismissCustomDailog();
                }
            });
            // A 90 000 ms (1500 × 60) timeout, one retry and backoff multiplier 1. Volley adds
            // timeout × multiplier after a failure, so the retry waits up to 180 000 ms.
            r.setRetryPolicy(new DefaultRetryPolicy(1500 * 60, 1, 1f));
            requestQueue.add(r);
        } else {
            if (file != null) {
                Utils.displayCustomDailog(this);
                // insertVisit returns -1 on failure. The Uri's path is what uploadOfflineVisit
                // later decodes with BitmapFactory.decodeFile.
                if (offlineDataBase.insertVisit(PreferenceUtil.getData("userid", CustomerList.this), selected_custmer_id, String.valueOf(latitude), String.valueOf(longitude), file.getPath()) == -1) {
                    Utils.dismissCustomDailog();
                    Toasty.error(getApplicationContext(), "Failed to Insert Offline", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.dismissCustomDailog();
                    Toasty.success(getApplicationContext(), "Office Inserted Succesfull", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(CustomerList.this, "This file cant store in Offline", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the bitmap into the shared MediaStore images with the title "Title", and turns the
     * returned content string into a Uri.
     */
    public Uri getUrifromBitmap(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Binds customer rows. data is the same list the activity passes in, while storeddata is a
     * snapshot of it taken at construction. filter rebuilds data from the snapshot, so a search
     * never loses rows, but it does change the activity's list too.
     */
    class CustomersAdapter extends RecyclerView.Adapter<CustomersAdapter.MyCusholder> {
        Context context;
        ArrayList<HashMap<String, String>> data;
        ArrayList<HashMap<String, String>> storeddata;
        int pos = 0;
        String charText;

        /**
         * Copies the entries into storeddata before any filtering, so the full set survives data
         * being cleared in place.
         */
        public CustomersAdapter(Context context, ArrayList<HashMap<String, String>> data) {
            this.context = context;
            this.data = data;
            storeddata = new ArrayList<>();
            storeddata.addAll(data);
        }

        @Override
        public MyCusholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_customer_visit, parent, false);
            return new MyCusholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyCusholder holder, int position) {
            holder.CompanyName.setText(data.get(position).get("comp_name"));
            // Both numbers appear on two lines. A missing number is joined by string concatenation
            // and shows as "null".
            holder.CompanyCEO.setText(data.get(position).get("comp_num") + "\n" + data.get(position).get("comp_num1"));
            ColorGenerator mDrawableBuilder = ColorGenerator.MATERIAL;
            // A new random color on every bind, so a row's avatar color can change when it scrolls
            // back into view.
            int color = mDrawableBuilder.getRandomColor();
            // round letter avatar from the first character of the company name
            if (data.get(position).get("comp_name") != null) {
                TextDrawable mDrawable = TextDrawable.builder().beginConfig().withBorder(4).endConfig().round().build("" + data.get(position).get("comp_name").charAt(0), color);
                holder.pic.setImageDrawable(mDrawable);
            }
            // "visit" must hold an integer string, since Integer.parseInt throws otherwise. 1
            // shows the visited badge, and any other value shows the tappable not-visited button.
            if (Integer.parseInt(data.get(position).get("visit")) == 1) {
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.action_complete));
                holder.visited.setVisibility(View.VISIBLE);
                holder.notvisited.setVisibility(View.GONE);
                holder.visited.setClickable(false);
            } else {
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.action_release));
                holder.visited.setVisibility(View.GONE);
                holder.notvisited.setVisibility(View.VISIBLE);

            }
            holder.viewonmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens directions to the stored lat,lon in the Google Maps app only. If
                        // that app is missing, startActivity throws and the message is shown as a
                        // toast.
                        String url = "http://maps.google.com/maps?daddr=" + data.get(position).get("lat") + "," + data.get(position).get("lon");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.notvisited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is recorded before any checks, so the later photo result and upload
                    // know which customer it belongs to.
                    selected_custmer_id = data.get(position).get("comp_id");
                    Log.d("ResponseIn", selected_custmer_id + "," + latitude + "," + longitude);
                    // With no fix yet, it restarts the permission and GPS flow and asks the user
                    // to try again. With a fix, it confirms and then opens CameraXActivity, whose
                    // result goes on to the preview and the upload.
                    if (latitude == 0 && longitude == 0) {
                        CheckGpsConnection();
                        Toast.makeText(context, "Turn on Location and Try Again!!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Integer.parseInt(data.get(position).get("visit")) == 0) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(CustomerList.this);
                            builder.setIcon(R.mipmap.rallylogo);
                            builder.setMessage("DO YOU WANT TO VISIT");
                            builder.setCancelable(true);
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openCameraX();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                }
            });
            pos = position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyCusholder extends RecyclerView.ViewHolder {
            TextView CompanyName, CompanyCEO, visited, notvisited, viewonmap;
            View status;
            ImageView pic;

            /**
             * Looks up each row view once per holder so binding does not repeat findViewById.
             */
            public MyCusholder(@NonNull View itemView) {
                super(itemView);
                CompanyName = itemView.findViewById(R.id.CL_CompanyName);
                CompanyCEO = itemView.findViewById(R.id.CL_Company_CEO);
                visited = itemView.findViewById(R.id.i_visited);
                notvisited = itemView.findViewById(R.id.i_notvisited);
                viewonmap = itemView.findViewById(R.id.i_directions);
                status = itemView.findViewById(R.id.i_view);
                pic = itemView.findViewById(R.id.i_pic);

            }
        }

        /**
         * Lowercases the query and names in the default locale and keeps the rows whose comp_name
         * contains the query. For example, "ab" keeps "Lab Stores" and drops "Rally Mart". An
         * empty query restores every row from the snapshot. notifyDataSetChanged is used because
         * the whole list is replaced.
         */
        void filter(String charText) {
            this.charText = charText.toLowerCase(Locale.getDefault());
            data.clear();
            if (this.charText.length() == 0) {
                data.addAll(storeddata);
            } else {
                for (HashMap<String, String> wp : storeddata) {
                    if (wp.get("comp_name").toLowerCase(Locale.getDefault()).contains(this.charText)) {
                        data.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the progress dialog while the locations load. A null or empty result keeps the old
     * lists. Otherwise states are reset to the placeholder plus every parent-"0" row, and cities
     * are reset to the placeholder only, since they are filled when a state is picked. It always
     * moves on to the distributors.
     */
    private void LoadLocationList() {
        Utils.displayCustomDailog(this);
        viewModel.getLocationLists(this).observe(this, new Observer<ArrayList<LocationModel>>() {
            @Override
            public void onChanged(ArrayList<LocationModel> locationList) {
                if (locationList != null && locationList.size() > 0) {
                    state_ids.clear();
                    state_names.clear();
                    state_ids.add("-1");
                    state_names.add("Select State");
                    city_ids.clear();
                    city_names.clear();
                    city_ids.add("-1");
                    city_names.add("Select City");
                    locations.clear();
                    locations.addAll(locationList);
                    for (LocationModel locationModel : locationList) {
                        if (locationModel.getLocation_parent_id().equalsIgnoreCase("0")) {
                            state_ids.add(locationModel.getLocation_id());
                            state_names.add(locationModel.getLocation_name());
                        }
                    }
                }
                Utils.dismissCustomDailog();
                getDistributoers();
            }
        });
    }

    /**
     * Resets the distributor lists to the placeholder plus the loaded entries; a null result keeps
     * the old ones. In either case it then shows the add-customer item, so that option appears
     * only after this chain finishes.
     */
    private void getDistributoers() {
        Utils.displayCustomDailog(this);
        viewModel.getDistributers(getApplicationContext()).observe(this, new Observer<ArrayList<DistrubuterModel>>() {
            @Override
            public void onChanged(ArrayList<DistrubuterModel> distrubuterModels) {
                Utils.dismissCustomDailog();
                if (distrubuterModels != null) {
                    distributer_ids.clear();
                    distributer_names.clear();
                    distributer_ids.add("-1");
                    distributer_names.add("Select Distributor");
                    for (DistrubuterModel model : distrubuterModels) {
                        distributer_ids.add(model.getId());
                        distributer_names.add(model.getName());
                    }
                }
                handleMenuOption(true);
            }
        });
    }

    /**
     * Compares against state names, ignoring case. It returns the
     * last matching index, or 0 (the placeholder) when nothing matches.
     */
    private int getStatePosition(String state_name) {
        int pos = 0;
        for (int i = 0; i < state_names.size(); i++) {
            if (state_names.get(i).equalsIgnoreCase(state_name)) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Same search over city_names. For example, with ["Select City", "Pune", "pune"] and "PUNE",
     * both later entries match and 2 is returned. No match gives 0.
     */
    private int getCityPosition(String city_name) {
        int pos = 0;
        for (int i = 0; i < city_names.size(); i++) {
            if (city_names.get(i).equalsIgnoreCase(city_name)) {
                pos = i;
            }
        }
        return pos;
    }


    void addCustomer() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        // Kept in a field so the REQUEST_MAP result can fill the location, address and zip code of
        // the sheet that is open.
        layoutAddCustomerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_add_customer, null, false);
        CustomerModel model = new CustomerModel();
        model.setLang("");
        model.setLat("");
        layoutAddCustomerBinding.setCustomer(model);
        // The bound "lat,lang" text is never empty, so the location field is cleared: only the
        // picker's result fills it, which the "Select Location" check below relies on.
        layoutAddCustomerBinding.executePendingBindings();
        layoutAddCustomerBinding.cLocation.setText("");
        // The city spinner starts with whatever city_names holds now, normally only the
        // placeholder until a state is picked.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_layout,
                city_names);
        cityAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        layoutAddCustomerBinding.cCity.setAdapter(cityAdapter);
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_layout,
                state_names);
        stateAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        layoutAddCustomerBinding.cState.setAdapter(stateAdapter);
        layoutAddCustomerBinding.cState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a state rebuilds the city lists from locations and gives the city
                // spinner a new adapter; the city chosen for another state is dropped.
                if (!(i == 0)) {
                    selected_state_id = state_ids.get(i);
                    selected_state_name = state_names.get(i);
                    selected_city_id = null;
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
                        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_layout,
                                city_names);
                        cityAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                        layoutAddCustomerBinding.cCity.setAdapter(cityAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        layoutAddCustomerBinding.cCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and leaves the previous choice unchanged. The
                // selected state and city fields outlive the sheet, and addCustomer does not reset
                // them.
                if (!(i == 0)) {
                    selected_city_id = city_ids.get(i);
                    selected_city_name = city_names.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        layoutAddCustomerBinding.cLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMaps();
            }
        });
        // Routes, salesman and payment sections are hidden. The request instead sends a fixed
        // empty payment, route "1" and an empty assignedto.
        layoutAddCustomerBinding.routesLl.setVisibility(View.GONE);
        layoutAddCustomerBinding.salesmanLl.setVisibility(View.GONE);
        layoutAddCustomerBinding.paymnetLl.setVisibility(View.GONE);

        // The distributor picker appears only when at least one distributor loaded beyond the
        // placeholder.
        if (distributer_ids.size() > 1) {
            layoutAddCustomerBinding.distributorsLl.setVisibility(View.VISIBLE);
            ArrayAdapter<String> distributerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_layout,
                    distributer_names);
            distributerAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
            layoutAddCustomerBinding.cDistributer.setAdapter(distributerAdapter);
            layoutAddCustomerBinding.cDistributer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!(i == 0)) {
                        selected_distrubuter = distributer_ids.get(i);
                    } else {
                        selected_distrubuter = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else {
            layoutAddCustomerBinding.distributorsLl.setVisibility(View.GONE);
        }
        layoutAddCustomerBinding.cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in this order, and only the first missing field is reported. The
                // location check passes only after the picker has filled the field.
                if (layoutAddCustomerBinding.cName.getText().toString().isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Enter  Customer Name");
                } else if (layoutAddCustomerBinding.cAddress.getText().toString().isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Enter Address");
                } else if (selected_city_id == null) {
                    Utils.makeToast(getApplicationContext(), "Select City ");
                } else if (selected_state_id == null) {
                    Utils.makeToast(getApplicationContext(), "Select State");
                } else if (layoutAddCustomerBinding.cPincode.getText().toString().isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Enter PinCode");
                } else if (layoutAddCustomerBinding.cLocation.getText().toString().isEmpty()) {
                    Utils.makeToast(getApplicationContext(), "Select Location");
                } else {
                    // A distributor is required only when the picker was shown.
                    if (distributer_ids.size() > 1 && selected_distrubuter.equals("")) {
                        Toast.makeText(CustomerList.this, "Select Distributor", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Utils.displayCustomDailog(CustomerList.this);
                    // The session fields travel as form parameters. jsondata carries
                    // {"Data":[...]} with a single customer object.
                    Map<String, String> createCustomer = new HashMap<>();
                    createCustomer.put("method", "createcustomer_exec");
                    createCustomer.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                    createCustomer.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                    createCustomer.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                    createCustomer.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
                    try {

                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject mainData = new JSONObject();
                        mainData.put("custname", layoutAddCustomerBinding.cName.getText().toString());
                        mainData.put("cust_address", layoutAddCustomerBinding.cAddress.getText().toString());
                        mainData.put("ccity", selected_city_id);
                        mainData.put("cstate", selected_state_id);
                        mainData.put("cpin", layoutAddCustomerBinding.cPincode.getText().toString());
                        mainData.put("lat", selected_lat);
                        mainData.put("lon", selected_long);
                        mainData.put("altno", layoutAddCustomerBinding.cAltno.getText().toString());
                        mainData.put("payment", "");
                        mainData.put("route", "1");
                        mainData.put("assignedto", "");
                        mainData.put("mid", selected_distrubuter);
                        jsonArray.put(mainData);
                        jsonObject.put("Data", jsonArray);
                        createCustomer.put("jsondata", jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("Responded", createCustomer.toString());
                    Utils.newRequestQueue(getApplicationContext()).add(new CustomRequest(Request.Method.POST, Utils.mAPI, createCustomer, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // Only the exact string "true" counts as an error. On success the
                                // sheet closes but the customer list is not reloaded.
                                if (response.getString("error").equals("true")) {
                                    Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toasty.success(getApplicationContext(), "Added Successfully", Toast.LENGTH_LONG).show();
                                    sheetDialog.dismiss();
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

            }
        });
        layoutAddCustomerBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
        sheetDialog.setContentView(layoutAddCustomerBinding.getRoot());
        sheetDialog.show();
    }

    void openMaps() {
        // Opens the place picker at a fixed starting point, with the maps key from resources. Back
        // returns OK, so the current point is still delivered to onActivityResult under
        // REQUEST_MAP.
        Intent intent = new LocationPickerActivity.Builder()
                .withLocation(12.9538477, 77.3507442)
                .withGeolocApiKey(getResources().getString(R.string.google_maps_key))
                .shouldReturnOkOnBackPressed()
                .withSatelliteViewHidden()
                .withGooglePlacesEnabled()
                .withGoogleTimeZoneEnabled()
                .withVoiceSearchHidden()
                .build(this);
        startActivityForResult(intent, REQUEST_MAP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending single network update so its listener cannot fire after the activity
        // is gone. The progress dialog is also dismissed so it does not outlive the screen.
        if (manager != null && locationListener != null) {
            manager.removeUpdates(locationListener);
        }
        Utils.dismissCustomDailog();
    }
}
