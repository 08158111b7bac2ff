/*
 * Immutable address record: a place id plus full and short address text, compared by value.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

data class GPAManualAddress(
    val placeId: String,
    val fullAddress: String,
    val shortAddress: String
)
