package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * dataHolder class for aem Completed Screen Data
 */
@Serializable
data class CompletedAEMContent(
    var title: String,
    var description: String,
    var description2: String,
    var ctaText: String,
    var surveyLabelText: String,
    var surveyLinkText: String
)
