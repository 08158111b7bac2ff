/*
 * Sets up the boundary map once the MapView is ready and keeps the circle's radius inside 300 to
 * 10560 as the camera moves. invoke asks for the map only while the package-level googleMap is
 * unset. setupMap stores the map, logs the page view and, 300 ms later, attaches listeners. On
 * each camera move the radius is updated and zoom limits are pinned at the bounds. On idle the
 * zoom is re-fitted, the search text is refreshed and the Done button is enabled. The lastRadius
 * and lastZoomLevel values record the pinned zoom levels between calls.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.meldalio.tworld.connect.utils.UnitUtil
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Lint is suppressed because isMyLocationEnabled is set here. The only runtime guard is
 * uiState.isLocationPermissionGranted.
 */
@SuppressLint("MissingPermission")
class MapViewReadyLambda(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val uiState: KwAddVirtualBoundaryRadiusScreenState,
    private val focusManager: FocusManager
): (MapView) -> Unit {

    override fun invoke(mapView: MapView){
        // Once a map is stored, later calls request nothing, so listeners are attached only once.
        if (googleMap == null) {
            mapView.getMapAsync { map ->
                setupMap(viewModel, uiState, focusManager, map)
            }
        }
    }

    /**
     * The helpers hold no instance state. They share googleMap, lastRadius and lastZoomLevel at
     * package level.
     */
    companion object {
        // Handles map clicks
        private fun onMapLatLngClicked(
            map: GoogleMap,
            viewModel: KwAddVirtualBoundaryRadiusViewModel,
            latLng: LatLng
        ) {
            // The current zoom is kept, so a tap recenters the map without changing the boundary's
            // size.
            val zoom = map.cameraPosition.zoom
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent("Add Place Button Click","Button Click","Map",
                mapOf("channel" to "Connect","sub_section" to "Kids","click_to_action" to "1","screen_name" to "Add Place")))
        }

        private fun updateRadiusZoom(
            map: GoogleMap,
            viewModel: KwAddVirtualBoundaryRadiusViewModel
        ) {
            val radius = viewModel.getRadiusFromMap(map)
            // At 300 or below, zooming in is blocked at the current zoom. lastRadius keeps that
            // zoom, so onCameraIdle can spot it.
            if (radius <= 300) {
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                lastRadius = map.cameraPosition.zoom
            }
            // At 10560 or above, zooming out is blocked the same way, and lastZoomLevel records
            // the zoom.
            if (radius >= 10560) {
                map.setMinZoomPreference(map.cameraPosition.zoom)
                lastZoomLevel = map.cameraPosition.zoom
            }
            // Runs on every move frame, so the shown radius follows the gesture.
            viewModel.updateState { it.copy(radius = radius) }
        }

        private fun setupMap(
            viewModel: KwAddVirtualBoundaryRadiusViewModel,
            uiState: KwAddVirtualBoundaryRadiusScreenState,
            focusManager: FocusManager,
            map: GoogleMap
        ) {
            // Storing the map first makes later invoke calls skip getMapAsync and lets the other
            // lambdas reach this map.
            googleMap = map
            viewModel.onEvent(
                KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
                    "Add Place Screen",
                    "Screen", "Add Place",
                    mapOf(
                        "channel" to "Connect",
                        "sub_section" to "Kids",
                        "page_view" to "1",
                        "screen_name" to "Add Place"
                    )
                )
            )
            // Listeners are attached only after this 300 ms delay on the main looper, so camera
            // changes before then do not update the radius.
            Handler(Looper.getMainLooper()).postDelayed({
                configureMap(map, uiState, viewModel,focusManager)
            }, 300)
        }

        private fun configureMap(
            map: GoogleMap,
            uiState: KwAddVirtualBoundaryRadiusScreenState,
            viewModel: KwAddVirtualBoundaryRadiusViewModel,
            focusManager: FocusManager
        ) {
            // The markers start at the map's own zoom limits. Until a clamp moves it, lastRadius
            // matches only at maximum zoom.
            lastRadius = map.maxZoomLevel
            lastZoomLevel = map.minZoomLevel
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isZoomControlsEnabled = false

            // Without permission the layer stays off here; EnableMyLocationAction can turn it on
            // later.
            if (uiState.isLocationPermissionGranted) {
                map.isMyLocationEnabled = true
            }

            // Set up map click listener
            map.setOnMapClickListener { latLng -> onMapLatLngClicked(map, viewModel, latLng) }
            // Add camera move listener
            map.setOnCameraMoveListener { updateRadiusZoom(map, viewModel) }
            // Add camera idle listener to clamp the radius and update search bar text
            val cameraIdle = {
                onCameraIdle(viewModel, map,focusManager)
            }
            map.setOnCameraIdleListener(cameraIdle)
        }

        private fun onCameraIdle(
            viewModel: KwAddVirtualBoundaryRadiusViewModel,
            map: GoogleMap,
            focusManager: FocusManager
        ) {
            val radius = viewModel.getRadiusFromMap(map)
            // Clamping example: a radius of 250 re-fits the zoom to 300 and pins the maximum zoom
            // at the new level.
            if (radius < 300) {
                viewModel.adjustZoomToRadius(map, 300.0)
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                lastRadius = map.cameraPosition.zoom
            }
            if (radius > 10560) {
                viewModel.adjustZoomToRadius(map, 10560.0)
                map.setMinZoomPreference(map.cameraPosition.zoom)
                lastZoomLevel = map.cameraPosition.zoom
            }
            // The camera rests on the recorded lower-bound zoom, yet the radius reads above 300.
            // Limits are cleared, the zoom is re-fitted to 300, the minimum is restored from
            // lastZoomLevel if set, and the maximum is re-pinned.
            if((map.cameraPosition.zoom == lastRadius) && radius > 300) {
                map.resetMinMaxZoomPreference()
                viewModel.adjustZoomToRadius(map, 300.0)
                lastZoomLevel?.let { map.setMinZoomPreference(it) }
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                lastRadius = map.cameraPosition.zoom
            }

            val centerOfMap = map.cameraPosition.target
            // element stays null unless a saved boundary's name applies.
            val savedPlaceName = Ref.ObjectRef<String>()
            viewModel.vbData?.let {
                // Only saved boundaries with an id count, and only when the center lies within
                // half the radius of their midpoint. For example, with radius 1000, a distance of
                // 400 passes because 400 <= 500.
                if(it.id != null) {
                    it.latLng.let { midPoint ->
                        val midPointDistance = UnitUtil.feetToMeters(SphericalUtil.computeDistanceBetween(midPoint,centerOfMap))
                        if (midPointDistance <=  radius * 0.5) {
                            viewModel.vbData?.name?.let { name -> savedPlaceName.element = name }
                        }
                    }
                }
            }
            // The text update runs on the view model's IO dispatcher, after this listener returns,
            // using the name and center captured above.
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcher.ioDispatcher) {
                viewModel.updateSearchBarText(savedPlaceName.element, centerOfMap)
            }
            // The value stored is the radius read at the start of this call.
            viewModel.updateState { it.copy(radius = radius) }
            // Passing false clears focus without forcing it, which drops focus from the search
            // field after a gesture.
            focusManager.clearFocus(false)
            viewModel.enableDoneButton()
        }
    }
}
