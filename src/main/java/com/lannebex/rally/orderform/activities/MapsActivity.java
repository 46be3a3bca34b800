/*
 * Shows one company on a map together with its name, phone numbers and address. The launching
 * intent must carry a "data" HashMap holding comp_name, comp_num, comp_num1, comp_address, lat and
 * lon. onCreate fills the title and text views from that map. onMapReady, called later by the map
 * fragment, parses lat and lon to place a marker and zoom in. A menu item opens SalesOrder, and
 * back plays a swipe-right transition.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.executivemodel.SalesOrder;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * The initial empty map is replaced in onCreate by the intent's "data" extra.
     */
    HashMap<String,String> data = new HashMap<>();
    TextView compName,compNum,compAdress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // The cast requires the extra to be a HashMap of strings. A missing extra gives null, so
        // the screen needs the extra to start.
        data = (HashMap<String, String>) getIntent().getSerializableExtra("data");

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        compName = findViewById(R.id.Comp_Name);
        compNum = findViewById(R.id.Comp_Num);
        compAdress = findViewById(R.id.Comp_adrees);

        // Concatenating "" turns a missing value into the text "null" rather than passing null to
        // setText.
        getSupportActionBar().setTitle(data.get("comp_name")+"");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        compName.setText(data.get("comp_name")+"");
        // Both numbers share one view on two lines; a missing second number shows as "null".
        compNum.setText(data.get("comp_num")+"\n"+data.get("comp_num1"));
        compAdress.setText(data.get("comp_address")+"");


    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker at the company location and moves the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);


        // Add a marker at the company location and move the camera.
        LatLng companyLocation = new LatLng(Double.parseDouble(data.get("lat")),
                Double.parseDouble(data.get("lon")));
        mMap.addMarker(new MarkerOptions().position(companyLocation).title(data.get("comp_name")));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(companyLocation));
        // moveCamera jumps to the point first. The animation then moves to zoom 10 with a
        // 30-degree tilt and bearing 0, so north stays up.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(companyLocation, 10, 30, 0)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.map_menu,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // SalesOrder is started with no extras, so the company shown here is not passed on.
        if (item.getItemId()==R.id.map_add){

            startActivity(new Intent(getApplicationContext(), SalesOrder.class));

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The transition is applied after super.onBackPressed, so it animates this activity's
        // exit.
        Animatoo.animateSwipeRight(MapsActivity.this);
    }
}
