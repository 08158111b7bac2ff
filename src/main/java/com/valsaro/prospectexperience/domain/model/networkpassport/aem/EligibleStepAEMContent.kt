/*
 * Carries the text for an eligible-step screen as one serializable value: a required title, plus
 * optional links, bottom-sheet texts and button text.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present; only title
 * must also be non-null.
 */
@Serializable
data class EligibleStepAEMContent(
    val title: String,
    val topLink: String?,
    val bottomSheetTitle: String?,
    val bottomSheetHeading: String?,
    val bottomSheetList: List<String>?,
    val bottomSheetContent: String?,
    val bottomSheetLink: String?,
    val bottomSheetLinkUrl: String?,
    val bottomLink: String?,
    val ctaButtonText: String?,
)
