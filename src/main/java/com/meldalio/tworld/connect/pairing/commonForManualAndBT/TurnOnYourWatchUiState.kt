/*
 * Holds pairing UI state: an optional thing id, null by default.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

data class TurnOnYourWatchUiState(
    val thingId: String? = null,
)
