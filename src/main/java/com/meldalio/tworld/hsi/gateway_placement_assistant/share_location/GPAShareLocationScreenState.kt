/*
 * Holds whether the share-location screen belongs to the FTS flow.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

import androidx.compose.runtime.Stable

@Stable
data class GPAShareLocationScreenState(
    val isFromFTSFlow: Boolean
)
