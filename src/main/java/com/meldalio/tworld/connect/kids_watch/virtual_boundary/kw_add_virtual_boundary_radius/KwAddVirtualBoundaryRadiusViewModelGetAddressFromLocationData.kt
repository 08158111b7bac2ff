/*
 * Resolves an address for the coordinate at index 0 through getLocationAddressFromLatlang and
 * returns it as text. If the list, that element or either coordinate is null, the lookup is
 * skipped, and toString on the null address gives the string "null".
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate

suspend fun KwAddVirtualBoundaryRadiusViewModel.getAddressFromLocationData(point: List<Coordinate?>?) : String {

        var getAddress: String? = null
        val getLatLong = point?.get(0)?.latitude?.let { lat ->
            point[0]?.longitude?.let { long ->
                LatLng(lat.toDouble(), long.toDouble())
            }
        }

    if (getLatLong != null) {
        getAddress = getLocationAddressFromLatlang(getLatLong, false)
    }

        return getAddress.toString()
}
