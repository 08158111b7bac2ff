/*
 * Holds a user's location (latitude, longitude, method and precision) as nullable strings, read
 * from flat serialized keys whose names contain dots.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so by default every dotted key must be present when decoding, though
 * its value may be null.
 */
@Serializable
data class UserLocation(
    @SerialName(value = "user_location.location_lat")
    val userLocationLocationLat: String?,
    @SerialName(value = "user_location.location_long")
    val userLocationLocationLong: String?,
    @SerialName(value = "user_location.location_method")
    val userLocationLocationMethod: String?,
    @SerialName(value = "user_location.location_precision")
    val userLocationLocationPrecision: String?,
)
