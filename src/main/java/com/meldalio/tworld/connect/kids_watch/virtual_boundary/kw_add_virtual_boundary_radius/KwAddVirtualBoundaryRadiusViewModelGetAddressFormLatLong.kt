/*
 * Looks up an address for the coordinate at index 0 and, if one is found, loads it into the view
 * model. That coordinate's latitude and longitude become a LatLng, getLocationAddressFromLatlang
 * resolves it, and updateVBData and a LoadSavedVbUpdate state update receive the address and
 * location.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import timber.log.Timber

suspend fun KwAddVirtualBoundaryRadiusViewModel.getAddressFormLatLong(point: List<Coordinate?>?) {
    var getAddress: String? = null
    // A non-null list needs an element at index 0, and a null anywhere on this path skips the
    // lookup.
    val getLatLong = point?.get(0)?.latitude?.let { lat ->
        point[0]?.longitude?.let { long ->
            LatLng(lat.toDouble(), long.toDouble())
        }
    }
    if (getLatLong != null) {
        getAddress = getLocationAddressFromLatlang(getLatLong, false)
    }
    Timber.d("#### Address Generated =>>> $getAddress")
    Timber.d("#### Latitude =>>> ${point?.get(0)?.latitude}")
    Timber.d("#### Longitude =>>> ${point?.get(0)?.longitude}")
    val location = point?.get(0)?.latitude?.let { lat -> point[0]?.longitude?.let {  long -> LatLng(lat,long)} }

    val dummyRadius = 300.0
    val dummyZoom = 14.0
    // Nothing is updated when the lookup returns null. The fixed radius and zoom above go only to
    // updateVBData.
    if(getAddress !=null && location !=null){

        updateVBData(location,dummyRadius,dummyZoom,getAddress,getAddress)

        Timber.d("**** address $getAddress")

        updateState(
            LoadSavedVbUpdate(getAddress, location)
        )

    }

}
