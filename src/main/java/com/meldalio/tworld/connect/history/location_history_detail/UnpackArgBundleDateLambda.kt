/*
 * Returns a copy of the state with the given string stored as locationDate and both marker
 * selection fields cleared.
 */
package com.meldalio.tworld.connect.history.location_history_detail

class UnpackArgBundleDateLambda(
    private val json: String
)  : (LocationHistoryMapUIState) -> LocationHistoryMapUIState {
    override fun invoke(state: LocationHistoryMapUIState): LocationHistoryMapUIState {
       return state.copy(
            updateMarkerData = null,
            centerMarkerOnMap = null,
            locationDate = json
        )
    }

}
