/*
 * Screen state with one flag, set from isFromFTSFlow by the placement view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement

data class GPAPlacementScreenState(val shouldShowFTSSkipButton: Boolean)
