/*
 * Connects the GoogleMap that a MapView delivers asynchronously to the radius-picking screen. The
 * map is stored in the shared googleMap reference and configured 300 ms later: the built-in
 * buttons are turned off, my-location is turned on, and click, camera-move and camera-idle
 * listeners are attached. Camera moves report a live radius and pin the zoom when a bound is
 * reached. When the camera goes idle, the radius is clamped to 300..10560, the address search is
 * updated and Done is enabled. The shared circleRadius and circleStrokeWidth hold zoom levels, not
 * sizes.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class MapViewCreatedCallback(
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val focusManager: FocusManager
):(MapView)->Unit {

    override fun invoke(mapView: MapView) {
        // Only the first created view requests the map; once googleMap is set, later calls skip
        // getMapAsync.
        if (googleMap == null) {
            mapView.getMapAsync {
                onMapReady(it, viewModel, focusManager)
            }
        }
    }

    companion object {
        fun onMapReady(
            map: GoogleMap,
            viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
            focusManager: FocusManager
        ) {
            storeMapAndDelay(viewModel, focusManager, map)
        }

        private fun storeMapAndDelay(
            viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
            focusManager: FocusManager,
            map: GoogleMap
        ) {
            // The map is stored before the delay, so helpers such as updateGoogleMapCamera can
            // reach it right away.
            googleMap = map

            val mainHandler = Handler(Looper.getMainLooper())

            mainHandler.postDelayed({
                configureMap(map, viewModel, focusManager)
            }, 300)
        }

        private fun configureMap(
            map: GoogleMap,
            viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
            focusManager: FocusManager
        ) {
            // These two fields start at the map's zoom limits. They are later overwritten with the
            // zooms at which the radius reached 300 or 10560.
            circleRadius = map.maxZoomLevel
            circleStrokeWidth = map.minZoomLevel

            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isZoomControlsEnabled = false

            map.isMyLocationEnabled = true

            map.setOnMapClickListener { targetLatLng ->
                moveCameraToTarget(map, targetLatLng)
            }

            map.setOnCameraMoveListener {
                updateRadiusOnCameraMove(viewModel, map)
            }

            map.setOnCameraIdleListener {
                updateSearchOnCameraIdle(viewModel, map, focusManager)
            }
        }

        private fun moveCameraToTarget(map: GoogleMap, targetLatLng: LatLng) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, map.cameraPosition.zoom))
        }

        private fun updateRadiusOnCameraMove(
            viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
            map: GoogleMap
        ) {
            val radius = viewModel.getRadiusFromScreenPoints(map)
            // Lock the zoom once the radius reaches its lower (300) or upper (10560) bound
            if (radius <= 300.0) {
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                circleRadius = map.cameraPosition.zoom
            }
            if (radius >= 10560.0) {
                map.setMinZoomPreference(map.cameraPosition.zoom)
                circleStrokeWidth = map.cameraPosition.zoom
            }

            viewModel.updateState(RadiusUpdate(radius))
        }

        private fun updateSearchOnCameraIdle(
            viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
            map: GoogleMap,
            focusManager: FocusManager
        ) {
            val radius = viewModel.getRadiusFromScreenPoints(map)
            // The idle pass corrects overshoot. For example, a radius of 280 is zoomed back to
            // exactly 300, and that zoom becomes the new maximum.
            if (radius < 300.0) {
                viewModel.zoomToRadius(map, 300.0)
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                circleRadius = map.cameraPosition.zoom
            }
            if (radius > 10560.0) {
                viewModel.zoomToRadius(map, 10560.0)
                map.setMinZoomPreference(map.cameraPosition.zoom)
                circleStrokeWidth = map.cameraPosition.zoom
            }
            // If the camera is at the stored maximum zoom but the radius is above 300, that zoom
            // no longer gives 300. The limits are then reset, the camera is zoomed back to 300,
            // and both limits are applied again.
            if (map.cameraPosition.zoom == circleRadius && radius > 300.0) {
                map.resetMinMaxZoomPreference()
                viewModel.zoomToRadius(map, 300.0)
                circleStrokeWidth?.let { map.setMinZoomPreference(it) }
                map.setMaxZoomPreference(map.cameraPosition.zoom)
                circleRadius = map.cameraPosition.zoom
            }
            val cameraTarget = map.cameraPosition.target
            val address = Ref.ObjectRef<String>()

            //Set Address Name if the center of the vb is approx same as VirtualBoundary
            viewModel.vbData?.apply {
                if (this.address != null) {
                    val vbLatLng = this.latLng
                    if (vbLatLng != null && UnitUtil.feetToMeters(SphericalUtil.computeDistanceBetween(vbLatLng, cameraTarget)).toDouble() <= radius.div(2))
                        viewModel.vbData?.placeName?.let { address.element = it }
                }
            }
            // The search text is updated on the IO dispatcher. The address holder passed to it
            // stays empty unless a place name was set above.
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcher.ioDispatcher){
                updateSearchBarText(address, viewModel, cameraTarget)
            }
            viewModel.updateState(RadiusUpdate(radius))
            focusManager.clearFocus()
            viewModel.enableDoneButton()
        }

    }
}
