// Stand-in for the Google Maps SDK (needs Google Play services, which the host lacks): the map is text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    /**
     * Returns no Marker, unlike the SDK's.
     */
    public void addMarker(MarkerOptions options) {
        view.append("Marker " + options.getTitle() + " at " + text(options.getPosition()) + "\n");
    }

    public void moveCamera(CameraUpdate update) {
        view.append("Camera at " + text(update.target) + ", zoom " + update.zoom + "\n");
    }

    private static String text(LatLng position) {
        return position.latitude + ", " + position.longitude;
    }
}
