/*
 * Lists the four user actions that the no-signal error screen's ViewModel handles, one object for
 * each.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal

sealed class GPAErrorNoSignalEvent {

    object OnCancelClicked: GPAErrorNoSignalEvent()
    object OnGPASkippedForFTS: GPAErrorNoSignalEvent()
    object OnTryAgainClicked: GPAErrorNoSignalEvent()
    object OnBackClicked: GPAErrorNoSignalEvent()
}
