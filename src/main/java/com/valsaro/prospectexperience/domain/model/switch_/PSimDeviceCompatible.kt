/*
 * Immutable kotlinx.serialization value of four required strings; none has a default, so decoding
 * fails when any field is absent.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name uses "switch", not the package's "switch_", so encoded type names differ from
 * the Kotlin package path.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.PSimDeviceCompatible")
data class PSimDeviceCompatible(

    val icon: String,

    val title: String,

    val link: String,

    val nextButtonText: String
)
