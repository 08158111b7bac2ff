/*
 * Serializable value of five non-null strings; none has a default, so decoding needs every field.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareCard(
    val shareTitle: String,
    val shareDesc: String,
    val shareCtaText: String,
    val shareCtaLink: String,
    val shareDetailText: String
)
