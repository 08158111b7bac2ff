/*
 * Holds the terms wording together with the label and target URL of a terms link.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three keys is absent.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.CarrierContactLinks")
data class CarrierContactLinks(
    var termsText: String,
    var termsLinkText: String,
    var termsLinkURL: String
) {
}
