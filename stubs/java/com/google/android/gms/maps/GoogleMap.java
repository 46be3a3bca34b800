// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which needs Google Play
// services): keeps the markers and the camera position it is given and shows them on the plain map
// drawn by its SupportMapFragment (MapDisplayView). There is one map type; animated moves jump.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** One placed marker, copied from its options so that reusing them changes nothing. */
    static final class PlacedMarker {
        final LatLng position;
        final String title;
        final String snippet;

        PlacedMarker(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
        }
    }

    final List<PlacedMarker> markers = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings(this);
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private MapDisplayView display;

    GoogleMap() {
    }

    public void setMapType(int type) {
        // The plain map has one look, the normal one.
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position is set");
        }
        markers.add(new PlacedMarker(options));
        changed();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        changed();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void attach(MapDisplayView display) {
        this.display = display;
        changed();
    }

    void changed() {
        if (display != null) {
            display.mapChanged();
        }
    }
}
