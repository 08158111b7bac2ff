/*
 * When invoked, sends OnRequestLocation if location permission is not granted, and OnRequestGPS
 * otherwise.
 */
package com.meldalio.tworld.connect.map

internal class RequestLocationAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
) : () -> Unit {
    override fun invoke() {
        // The permission flag is read from the held uiState when invoked.
        handleAction(
            if (!uiState.locationPermissionGranted) {
                ConnectMapEvents.OnRequestLocation
            } else {
                ConnectMapEvents.OnRequestGPS
            }
        )
    }
}
