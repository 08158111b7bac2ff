/*
 * Declares the four user actions on the no-location error screen, each handled by
 * GPAErrorNoLocationViewModel.onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

sealed class GPAErrorNoLocationEvent {
    object OnEnterAddressClicked : GPAErrorNoLocationEvent()
    object OnGPASkippedForFTS : GPAErrorNoLocationEvent()
    object OnTryAgainClicked : GPAErrorNoLocationEvent()
    object OnCancelClicked : GPAErrorNoLocationEvent()
}
