/*
 * Serializable text block where title, subtitle and button label are required strings, and only
 * the link label may be null.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SecondaryLineActivation")
data class SecondaryLineActivation (
    val title: String,
    val subTitle: String,
    val linkText: String?,
    val buttonText: String,
)
