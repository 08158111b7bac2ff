/*
 * Serializable holder of the ctaTitle and ctaAction strings; neither has a default, so decoding
 * needs both.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class OtherCta(
    val ctaTitle: String,
    val ctaAction: String
)
