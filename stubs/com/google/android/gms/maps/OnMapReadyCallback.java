// Stand-in for the Google Maps SDK (needs Google Play services, which the host lacks): the map is text.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
