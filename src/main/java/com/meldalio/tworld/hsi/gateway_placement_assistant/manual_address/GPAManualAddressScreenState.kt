/*
 * Immutable state for the manual address screen; every field has a default of empty, null or
 * false, so a bare constructor gives a blank state.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Stable

@Stable
data class GPAManualAddressScreenState(
    val suggestions: List<GPAManualAddress> = emptyList(),
    val selectedResult: GPAManualAddress? = null,
    val shouldShowFTSSkipButton: Boolean = false,
    val noAddressFound : Boolean = false,
)
