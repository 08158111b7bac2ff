/*
 * Lists the five user actions of the unsupported-location error screen, one object for each,
 * handled by GPAErrorUnsupportedLocationViewModel.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location

sealed class GPAErrorUnsupportedLocationEvent {

    object OnCancelClicked: GPAErrorUnsupportedLocationEvent()
    object OnGPASkippedForFTS: GPAErrorUnsupportedLocationEvent()
    object OnCustomerCareSupportClicked: GPAErrorUnsupportedLocationEvent()
    object OnEnterAddressClicked: GPAErrorUnsupportedLocationEvent()
    object OnBackClicked: GPAErrorUnsupportedLocationEvent()
}
