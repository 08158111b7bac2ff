/*
 * Carries the display text for a performance card as one serializable value, grouped into header,
 * experience, time and speed sections. Each section has its own title, description and CTA text.
 * The speed section also holds texts for a speed test's loading, cancel, score announcement and
 * error states.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer from these properties, and no property has a
 * default. Decoding therefore fails when any String key is missing. The three nullable ICID fields
 * accept null, but they are still expected as keys under default Json settings.
 */
@Serializable
data class MyPerformanceCard(
    val myPerformanceHeaderTitle: String,
    val myPerformanceHeaderDesc: String,

    val myPerformanceBSCtaText: String,
    val myPerformanceBSTitle: String,
    val myPerformanceBSDesc: String,

    val experienceTitle: String,
    val experienceTotalScoreText: String,
    val experienceDesc: String,
    val experienceBSCtaText: String,
    val experienceBSTitle: String,
    val experienceBSDesc: String,

    val timeTitle: String,
    val timePercentText: String,
    val timeDesc: String,
    val timeBSCtaText: String,
    val timeBSTitle: String,
    val timeBSDesc: String,

    val speedTitle: String,
    val speedMbpsText: String,
    val speedContentText: String,
    val speedDesc: String,
    val speedTestCtaText: String,
    val speedTestLoadingText: String,
    val speedTestCancelCtaText: String,
    val speedTestScoreAnnouncement: String,
    val speedTestErrorTitle: String,
    val speedTestErrorDesc: String,
    val speedTestErrorCtaText: String,
    val speedBSCtaText: String,
    val speedBSTitle: String,
    val speedBSDesc: String,
    val speedTestDesc: String,
    val speedTestDesc2: String,
    val speedTestInitialCtaText: String,

    val coreNetworkExperienceICID: String?,
    val timeConnectedICID: String?,
    val speedTestICID: String?,
)
