/*
 * Fetches the GoogleMap once, stores it in shared state, and after a short delay sets up
 * listeners. These listeners keep the view model's radius between 300.0 and 10560.0 by locking
 * zoom at those bounds and recording the locked zooms in radiusStart and radiusEnd. When the
 * camera settles, they also update the search bar text, the radius, focus and the done button.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.maps.android.SphericalUtil
import com.meldalio.tworld.connect.utils.UnitUtil
import kotlinx.coroutines.launch

internal class MapViewInitializer(
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val focusManager: FocusManager
) : (MapView) -> Unit {

    override fun invoke(mapViewLambda: MapView) {
        // A second map is not requested while one is stored.
        if (googleMap == null) {
            mapViewLambda.getMapAsync { map ->
                onMapReady(
                    map,
                    viewModel,
                    focusManager
                )
            }
        }
    }

    companion object {
        fun onMapReady(
            map: GoogleMap,
            viewModel: AddVirtualBoundaryRadiusViewModel,
            focusManager: FocusManager
        ) {
            googleMap = map
            // Setup runs 300 ms later on the main thread, so the listeners are missing until then.
            Handler(Looper.getMainLooper()).postDelayed({
                    // The bounds start at the full zoom range and are tightened when the radius
                    // reaches a limit.
                    radiusStart = map.maxZoomLevel
                    radiusEnd = map.minZoomLevel
                    map.uiSettings.isMyLocationButtonEnabled = false
                    map.uiSettings.isZoomControlsEnabled = false
                    map.isMyLocationEnabled = true
                    // A tap moves the center to the tapped point and keeps the current zoom.
                    map.setOnMapClickListener { latLng ->
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(latLng, map.cameraPosition.zoom)
                        )
                    }

                    // Locks the zoom once the radius reaches its lower or upper bound
                    map.setOnCameraMoveListener {
                        val radius = viewModel.computeRadius(map)
                        // Reaching the lower bound stops zooming in past the current level, and
                        // the upper bound below stops zooming out.
                        if (radius <= 300.0) {
                            map.setMaxZoomPreference(map.cameraPosition.zoom)
                            radiusStart = map.cameraPosition.zoom
                        }
                        if (radius >= 10560.0) {
                            map.setMinZoomPreference(map.cameraPosition.zoom)
                            radiusEnd = map.cameraPosition.zoom
                        }
                        viewModel.updateRadius(radius)

                    }
                    map.setOnCameraIdleListener {

                        val radius = viewModel.computeRadius(map)
                        // On idle, an overshoot past a bound is pulled back to exactly that bound,
                        // and the zoom is locked at the new level.
                        if (radius < 300.0) {
                            viewModel.moveCameraToRadius(map, 300.0)
                            map.setMaxZoomPreference(map.cameraPosition.zoom)
                            radiusStart = map.cameraPosition.zoom
                        }
                        if (radius > 10560.0) {
                            viewModel.moveCameraToRadius(map, 10560.0)
                            map.setMinZoomPreference(map.cameraPosition.zoom)
                            radiusEnd = map.cameraPosition.zoom
                        }
                        // This case runs when the camera sits at the recorded max zoom but the
                        // radius is above 300.0. All limits are cleared so the camera can move to
                        // 300.0. Then the min lock is restored from radiusEnd and the max lock is
                        // set again.
                        if (map.cameraPosition.zoom == radiusStart && radius > 300.0) {
                            map.resetMinMaxZoomPreference()
                            viewModel.moveCameraToRadius(map, 300.0)
                            radiusEnd?.let { map.setMinZoomPreference(it) }
                            map.setMaxZoomPreference(map.cameraPosition.zoom)
                            radiusStart = map.cameraPosition.zoom
                        }

                        // The selected place name is kept only while the center stays within half the radius of it
                        val searchBarData: String?
                        val centerLatLng = map.cameraPosition.target
                        // For example, with a radius of 1000.0, a converted distance of 400 keeps
                        // the place name, while 600 passes null.
                        if (viewModel.placeData?.address != null && viewModel.placeData?.latLng?.let {
                                UnitUtil.feetToMeters(
                                    SphericalUtil.computeDistanceBetween(
                                        it,
                                        centerLatLng
                                    )
                                ) <= 0.5 * radius
                            } == true) {
                            searchBarData = viewModel.placeData?.placeName
                        } else {
                            searchBarData = null
                        }
                        // The update runs on the IO dispatcher and uses the center read at idle.
                        viewModel.viewModelScope.launch(
                            viewModel.coroutineDispatcher.ioDispatcher
                        ) {
                            updateSearchBarText(
                                searchBarData,
                                viewModel,
                                centerLatLng
                            )
                        }

                        viewModel.updateRadius(radius)
                        // Any focused field loses focus after each camera settle.
                        focusManager.clearFocus()
                        viewModel.enableDoneButton()
                    }
                }, 300L
            )
        }
    }
}
