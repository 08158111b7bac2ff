/*
 * Records which flows led to the unsupported-location screen; both flags default to false.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location

data class GPAErrorUnsupportedLocationScreenState(
    val isFromFTSFlow: Boolean = false,
    val isFromAutoLocationDetectionFlow: Boolean = false
)
