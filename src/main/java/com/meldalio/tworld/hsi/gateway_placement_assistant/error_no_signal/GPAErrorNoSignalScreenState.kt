/*
 * Records whether the no-signal screen was reached during the FTS flow.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal

data class GPAErrorNoSignalScreenState(
    val isFromFTSFlow: Boolean
)
