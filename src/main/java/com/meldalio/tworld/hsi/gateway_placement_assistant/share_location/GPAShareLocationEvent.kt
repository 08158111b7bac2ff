/*
 * Lists every user action and every location-permission or location-services outcome that the
 * share-location screen reports to its view model. Each case is a stateless singleton object, so
 * the view model's `when` can cover them all without an else branch.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

sealed class GPAShareLocationEvent {
  object OnShareLocationClicked : GPAShareLocationEvent()
  object OnEnterAddressClicked : GPAShareLocationEvent()
  object OnCancelClicked : GPAShareLocationEvent()
  object OnBackClicked : GPAShareLocationEvent()
  object OnGPASkippedForFTS : GPAShareLocationEvent()
  object OnLocationPermissionAsked : GPAShareLocationEvent()
  object OnLocationPermissionPreciseAsked : GPAShareLocationEvent()
  object OnLocationPermissionGranted : GPAShareLocationEvent()
  object OnLocationPermissionDenied : GPAShareLocationEvent()
  object OnLocationServicesAsked : GPAShareLocationEvent()
  object OnLocationServicesGranted : GPAShareLocationEvent()
  object OnLocationServicesDenied : GPAShareLocationEvent()
}
