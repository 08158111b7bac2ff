/*
 * Sets up a Google map for a map element once the map is ready. It initializes the Maps SDK and
 * turns off the map toolbar. It drops a titled marker at the element's coordinates, centres the
 * camera there at a zoom taken from resources, and adds click handling when the element's i list
 * is non-null.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

import java.util.ArrayList;

public final class MapElementReadyCallback implements OnMapReadyCallback {
    public final ViewBuilderVisitor visitor;
    public final MapView mapView;
    public final MapElement element;

    public MapElementReadyCallback(ViewBuilderVisitor viewBuilderVisitor, MapElement mapElement, MapView mapView) {
        this.visitor = viewBuilderVisitor;
        this.element = mapElement;
        this.mapView = mapView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        ViewBuilderVisitor viewBuilderVisitor = this.visitor;
        // Initializes Maps with the application context from the visitor's a field, before any
        // other map setup.
        MapsInitializer.initialize(viewBuilderVisitor.a.getApplicationContext());
        googleMap.setMapType(1);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        MapElement mapElement = this.element;
        // Latitude and longitude come from the element's k and l fields, in that order.
        LatLng latLng = new LatLng(mapElement.k, mapElement.l);
        Marker addMarker = googleMap.addMarker(new MarkerOptions().position(latLng));
        MapView mapView = this.mapView;
        addMarker.setTitle(mapView.getResources().getString(R.string.lp_map_marker_default_title));
        // The zoom is an integer resource, used as the zoom level for newLatLngZoom.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, viewBuilderVisitor.g.getResources().getInteger(R.integer.maps_default_zoom_level)));
        ArrayList arrayList = mapElement.i;
        // With a null list, neither the view click listener nor the marker click listener is set,
        // so this callback adds no tap handling.
        if (arrayList != null) {
            mapView.setOnClickListener(new ClickActionListener(viewBuilderVisitor, 3, arrayList, mapElement));
            googleMap.setOnMarkerClickListener(new SwitchDispatcher(viewBuilderVisitor, 16, arrayList, mapElement));
        }
        CharSequence contentDescription = mapView.getContentDescription();
        // A view with no content description gives the map an empty string instead of null.
        if (contentDescription == null) {
            contentDescription = "";
        }
        googleMap.setContentDescription(contentDescription.toString());
    }
}
