// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, which needs Google Play
// services): which of the plain map's controls show (+/- zoom buttons, the north mark) and whether
// pinching and double-tapping zoom.
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    boolean zoomControlsEnabled;
    boolean zoomGesturesEnabled = true;
    boolean compassEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.changed();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        map.changed();
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        map.changed();
    }
}
