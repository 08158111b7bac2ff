/*
 * Holds the display text, link label and link target for a mail-SIM screen as an immutable
 * serializable value; no field has a default, so decoding fails if any is missing.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding use this fixed name rather than the class's qualified name, so moving the
 * class leaves the format unchanged.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.MailSIM")
data class MailSIM(
    val title: String,
    val subTitle: String,
    val descriptionLabelText: String,
    val bottomText: String,
    val linkText: String,
    val link: String,
    val buttonText: String,
)
