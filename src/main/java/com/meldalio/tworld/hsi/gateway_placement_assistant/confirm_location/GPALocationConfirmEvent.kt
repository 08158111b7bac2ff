/*
 * Lists the closed set of location-confirmation events. Four are data-free singletons, and
 * OnLocationChangedByDragging carries the new LatLng.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location

import com.google.android.gms.maps.model.LatLng

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class GPALocationConfirmEvent {
    object OnConfirmLocationClicked : GPALocationConfirmEvent()
    object OnCancelClicked : GPALocationConfirmEvent()
    object OnTryAgainClicked : GPALocationConfirmEvent()
    object OnGPASkippedForFTS : GPALocationConfirmEvent()
    data class OnLocationChangedByDragging(val location: LatLng) : GPALocationConfirmEvent()
}
