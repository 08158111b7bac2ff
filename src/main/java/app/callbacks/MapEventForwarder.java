/*
 * Serves as one listener for nine map events and forwards each to a static method on
 * MapPropertiesNode. Each call passes the stored node first and any event argument after it. Only
 * the my-location button click returns a value, and that boolean comes straight from
 * MapPropertiesNode.d. The map uses it to decide whether its default button behaviour still runs.
 */
package app.callbacks;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.maps.android.compose.MapPropertiesNode;

public final class MapEventForwarder implements GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, GoogleMap.OnPoiClickListener, GoogleMap.OnMapLoadedCallback {
    /**
     * A single instance fills every listener role, so all events from one map reach the same node.
     */
    public final MapPropertiesNode mapProperties;

    public MapEventForwarder(MapPropertiesNode mapPropertiesNode) {
        this.mapProperties = mapPropertiesNode;
    }

    @Override
    public final void onCameraMove() {
        MapPropertiesNode.b(this.mapProperties);
    }

    @Override
    public final void onCameraMoveCanceled() {
        MapPropertiesNode.i(this.mapProperties);
    }

    @Override
    public final void onCameraMoveStarted(int i) {
        // The reason code from the map is passed through unchanged.
        MapPropertiesNode.f(this.mapProperties, i);
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MapPropertiesNode.c(this.mapProperties, latLng);
    }

    @Override
    public final void onMapLoaded() {
        MapPropertiesNode.h(this.mapProperties);
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        MapPropertiesNode.a(this.mapProperties, latLng);
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        // Returning true consumes the click; returning false lets the map move the camera to the
        // user's location as usual.
        return MapPropertiesNode.d(this.mapProperties);
    }

    @Override
    public final void onMyLocationClick(Location location) {
        MapPropertiesNode.j(this.mapProperties, location);
    }

    @Override
    public final void onPoiClick(PointOfInterest pointOfInterest) {
        MapPropertiesNode.e(this.mapProperties, pointOfInterest);
    }
}
