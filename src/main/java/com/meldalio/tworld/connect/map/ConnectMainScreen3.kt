package com.meldalio.tworld.connect.map

class ConnectMainScreen3(
    private val viewModel: ConnectMapViewModel
) : (Pair<Boolean, String?>) -> Unit {
    /**
     * Only the boolean is read; the string in the pair is ignored.
     */
    override fun invoke(grantedOrBlockedStatus: Pair<Boolean, String?>) {
        val isLocationPermissionGranted = grantedOrBlockedStatus.first
        if (isLocationPermissionGranted) {
            viewModel.updateState(updateLocationPermission(true))
            viewModel.onLocationPermissionGranted()
        } else if (!isLocationPermissionGranted) {
            viewModel.updateState(updateLocationPermission(false))
            // When denied, dashboard items are still fetched without location.
            viewModel.getDashboardCombinedItems()
        }

    }
}
