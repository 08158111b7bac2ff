/*
 * Holds whether the no-location error screen offers the skip-and-connect button.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

import androidx.compose.runtime.Stable

@Stable
data class GPAErrorNoLocationScreenState(
    val shouldShowFTSSkipButton : Boolean
)
