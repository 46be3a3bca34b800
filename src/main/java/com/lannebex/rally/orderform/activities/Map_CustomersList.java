/*
 * Shows the current executive's customers as markers on a Google map. All of the work waits for
 * the map fragment to report ready. onMapReady posts "listcompanyvisit" with the saved userid as
 * execid and copies each entry of the response's "cust_det" array into a string map. It then adds
 * a marker for each entry whose lat and lon hold usable text. An empty list shows a dialog whose
 * OK button closes the screen, and parse or network errors hide the progress bar and show the
 * message in a toast.
 */
package com.lannebex.rally.orderform.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map_CustomersList extends AppCompatActivity {

    GoogleMap mMap;
    /**
     * Holds one row per customer, filled only by the response listener and then read by the marker
     * loop.
     */
    ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map__customers_list);

        getSupportActionBar().setTitle("Locations");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.map_progressbar);

        // Sending the request from inside onMapReady guarantees mMap is set before any marker is
        // added.
        SupportMapFragment mapFragment=(SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
         mapFragment.getMapAsync(new OnMapReadyCallback() {
             @Override
             public void onMapReady(GoogleMap googleMap) {
                 mMap=googleMap;
                 mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                 mMap.getUiSettings().setZoomControlsEnabled(true);
                 mMap.getUiSettings().setZoomGesturesEnabled(true);
                 mMap.getUiSettings().setCompassEnabled(true);




                 final Map<String, String> params = new HashMap<>();
                 params.put("method", "listcompanyvisit");
                 params.put("execid", PreferenceUtil.getData("userid",Map_CustomersList.this));

                 RequestQueue requestQueue = Utils.newRequestQueue(Map_CustomersList.this);
                 CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                         Utils.mAPI, params, new Response.Listener<JSONObject>() {
                     @Override
                     public void onResponse(JSONObject response) {

                         Log.d("ResponseS",response.toString());

                         try {

                             // getJSONArray throws if "cust_det" is missing or not an array, which
                             // goes to the catch with no markers drawn.
                             JSONArray jsonArray = response.getJSONArray("cust_det");

                             for (int x=0;x<jsonArray.length();x++){

                                 JSONObject jsonObject = jsonArray.getJSONObject(x);

                                 HashMap<String,String> hashMap = new HashMap<>();

                                 // Server keys cust_* are stored under comp_* names, the same key
                                 // names MapsActivity reads from its "data" extra.
                                 hashMap.put("comp_name",jsonObject.optString("cust_name"));
                                 hashMap.put("comp_id",jsonObject.optString("cust_id"));
                                 hashMap.put("comp_num",jsonObject.optString("cust_mobile"));
                                 hashMap.put("comp_num1",jsonObject.optString("cust_mobile1"));
                                 hashMap.put("comp_address",jsonObject.optString("cust_address"));
                                 // optInt gives 0 when visit is missing or not numeric, so the
                                 // stored string is then "0".
                                 hashMap.put("visit",String.valueOf(jsonObject.optInt("visit")));
                                 // optString returns "" for a missing key and the text "null" for
                                 // a JSON null, which is why the loop below tests for both.
                                 hashMap.put("lat",jsonObject.optString("lat"));
                                 hashMap.put("lon",jsonObject.optString("lon"));

                                 data.add(hashMap);


                             }
                             // The progress bar is hidden on every path: here after parsing, in
                             // the catch, and in the error listener.
                             progressBar.setVisibility(View.GONE);

                             if (data.size()>0){

                                 for (int i=0;i<data.size();i++){
                                     if (data.get(i).get("lat")!=null && data.get(i).get("lon")!=null){



                                         // A marker needs both coordinates to be non-empty and not
                                         // the text "null". For example, lat "12.9" with lon "" is
                                         // skipped.
                                         if (!data.get(i).get("lat").equals("") &&
                                                 !data.get(i).get("lon").equals("")){

                                             if (!data.get(i).get("lat").equals("null") &&
                                                     !data.get(i).get("lon").equals("null")) {

                                                 MarkerOptions markerOptions = new MarkerOptions();
                                                 // The title is the customer name and the snippet is
                                                 // the address, both shown in the marker's info
                                                 // window.
                                                 markerOptions.position(new LatLng(Double.parseDouble(data.get(i).get("lat"))
                                                         , Double.parseDouble(data.get(i).get("lon")))).title(data.get(i).get("comp_name"))
                                                         .snippet(data.get(i).get("comp_address"));


                                                 mMap.addMarker(markerOptions);


                                             }
                                         }
                                     }
                                 }



                             }
                             else {
                                 // Reached only when cust_det is an empty array. Because the
                                 // dialog is cancelable, back dismisses only the dialog, while OK
                                 // closes the activity.
                                 AlertDialog.Builder builder = new AlertDialog.Builder(Map_CustomersList.this);
                                 builder.setTitle("Rally");
                                 builder.setIcon(R.mipmap.rallylogo);
                                 builder.setMessage("Customers Not Found");
                                 builder.setCancelable(true);
                                 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         finish();
                                     }
                                 });
                                 builder.create().show();
                             }

                         } catch (JSONException e) {
                             e.printStackTrace();
                             progressBar.setVisibility(View.GONE);
                          Toasty.error(Map_CustomersList.this,""+e.getMessage(),Toast.LENGTH_SHORT).show();

                         }




                     }
                 }, new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {

                         Log.d("RESPONCE",error.toString());
                         progressBar.setVisibility(View.GONE);
                        Toasty.error(Map_CustomersList.this,""+error.getMessage(),Toast.LENGTH_SHORT).show();

                     }
                 });

                 requestQueue.add(jsObjRequest);

             }
         });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen; every item is still passed on to the default
        // handling.
        if (item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
