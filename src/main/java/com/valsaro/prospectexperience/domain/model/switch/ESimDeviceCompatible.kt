/*
 * Serializable data carrying three required strings: icon, title and nextButtonText.
 */
package com.valsaro.prospectexperience.domain.model.`switch`

import kotlinx.serialization.Serializable

@Serializable
data class ESimDeviceCompatible(
    val icon: String,
    val title: String,
    val nextButtonText: String
)
