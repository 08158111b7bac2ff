/*
 * Holds a privacy notice's body text plus the label and target address of its link.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.lines.PrivacyNoticeTerm")
data class PrivacyNoticeTerm(
    val termsText: String,
    val termsLinkText: String,
    val termsLinkURL: String,
)
