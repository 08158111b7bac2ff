/*
 * A map-ready callback that holds an AddVirtualBoundaryRadiusViewModel and a FocusManager from
 * construction. On map readiness, it passes the GoogleMap and both objects to
 * MapViewInitializer.Companion.onMapReady and does no work on the map itself.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius;

import androidx.compose.ui.focus.FocusManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class AddVirtualBoundaryRadiusMapReadyCallback implements OnMapReadyCallback {
    /**
     * Final fields assigned only in the constructor, so each onMapReady call forwards the same
     * pair.
     */
    public final AddVirtualBoundaryRadiusViewModel viewModel;
    public final FocusManager focusManager;

    public AddVirtualBoundaryRadiusMapReadyCallback(
            AddVirtualBoundaryRadiusViewModel viewModel,
            FocusManager focusManager
    ) {
        this.viewModel = viewModel;
        this.focusManager = focusManager;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        MapViewInitializer.Companion.onMapReady(
                map,
                viewModel,
                focusManager
        );
    }
}
