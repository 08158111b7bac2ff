/*
 * Bundles four SecondaryLineActivation text blocks; with no defaults, decoding fails unless both
 * compatible variants are present, while the success and pSIM error blocks may be null.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SecondaryLineActivationAEMContent")
data class SecondaryLineActivationAEMContent (
    val compatiblePortIn: SecondaryLineActivation,
    val compatibleNoPortIn: SecondaryLineActivation,
    val secondaryLineCompatibleSuccess: SecondaryLineActivation?,
    val secondaryLinePSimError: SecondaryLineActivation?,
)
