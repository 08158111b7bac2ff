/*
 * Every field has a default, so GPALocationConfirmState() is a valid starting state, and updates
 * go through copy().
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location

import com.google.android.gms.maps.model.LatLng

data class GPALocationConfirmState(
    val shouldShowFTSSkipButton : Boolean = false,
    val receivedLocation : LatLng = LatLng(0.0,0.0),
    val isLoading: Boolean = false
)
