/*
 * Serializable data carrying two required strings: an icon and its description.
 */
package com.valsaro.prospectexperience.domain.model.`switch`

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCompatible(
    val icon: String,
    val description: String
)
