/*
 * Looks up an address for the first coordinate of the list through the view model, then stores
 * that point and address as the selected location and loads them into the screen state. The LatLng
 * is built twice from the same coordinate: once for the lookup and once to pass on.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import timber.log.Timber

internal class AddressFromLatLongCoroutine(
    private val point: List<Coordinate>?,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) {
    suspend fun execute() {
        // A null list, latitude or longitude gives a null address and skips the lookup; when the
        // list is not null, get(0) expects it to hold at least one coordinate.
        val address = point?.get(0)?.let {
            it.latitude?.let { latitude ->
                it.longitude?.let { longitude ->
                    LatLng(
                        latitude, longitude
                    )
                }
            }
        }?.let { viewModel.getLocationAddressFromLatlang(it, false) }
        Timber.d("#### Address Generated =>>> ${address}")
        Timber.d("#### Latitude =>>> ${point?.get(0)?.latitude}")
        Timber.d("#### Longitude =>>> ${point?.get(0)?.longitude}")

        val latLng=point?.get(0)?.let {
            it.latitude?.let { latitude ->
                it.longitude?.let { longitude ->
                    LatLng(
                        latitude, longitude
                    )
                }
            }
        }

        // Nothing is updated unless both the point and the address exist, so a failed lookup
        // leaves the screen unchanged.
        if (latLng != null && address != null) {
            // 300.0 and 14.0 are fixed values here, and the same address fills both text
            // arguments.
            viewModel.updateSelectedLocation(
                latLng,
                300.0,
                14.0,
                address,
                address
            )
            Timber.d("**** address ${address}")
            // The address becomes the search text and latLng the camera target at zoom 14, as done
            // in LoadSavedVbUpdate.
            viewModel.updateState(LoadSavedVbUpdate(address, latLng))
        }

    }
}
