/*
 * Sealed set of events the location check can emit; the only one is a manual-address click.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check

sealed class GPALocationCheckEvent() {
    object OnEnterAddressManuallyClicked: GPALocationCheckEvent()
}
