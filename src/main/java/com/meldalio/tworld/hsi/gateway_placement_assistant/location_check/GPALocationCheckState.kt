/*
 * Immutable snapshot of what the location check displays.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check

/**
 * Defaults give a heading and a waiting message as the pair's first and second strings, with the
 * manual-address button hidden until the flag is set.
 */
data class GPALocationCheckState(
    val contentPair: Pair<String, String> = Pair(
        "Checking your location",
        "Hang Tight. Location check could take up to 30 seconds."
    ),
    val shouldShowManualAddressButton: Boolean = false
)
