// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, which needs Google
// Play services): given the map once it can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
