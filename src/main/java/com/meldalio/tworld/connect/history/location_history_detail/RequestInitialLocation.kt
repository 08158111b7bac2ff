/*
 * Asks once for the device's current location, but only when the state has no position yet and
 * location permission is granted. If locationHelper yields null, nothing is requested.
 */
package com.meldalio.tworld.connect.history.location_history_detail

class RequestInitialLocation(
    private val viewModel: LocationHistoryDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            if (state.value.currentLatLng == null && coreUtility.isLocationPermissionGranted()) {
                locationHelper.get()?.getCurrentLocation(GetLocationDataLambda(viewModel))
            }
        }
    }
}
