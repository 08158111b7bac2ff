/*
 * Serializable pair of a call-to-action's display title and its action string.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class LinkCta(
    val ctaTitle: String,
    val ctaAction: String
)
