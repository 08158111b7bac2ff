/*
 * Carries FAQ card labels and link URLs for kotlinx.serialization; every field is non-null with no
 * default, so each is required.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqCard(
    val faqTitle: String,
    val viewFaqText: String,
    val viewFaqUrl: String,
    val seeFullTermsText: String,
    val seeFullTermsUrl: String,
)
