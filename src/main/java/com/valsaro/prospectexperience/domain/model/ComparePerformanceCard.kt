/*
 * Holds serializable display text for a performance comparison card, organized as three parallel
 * sections (overall, availability, speed), each with a title, value text, description and a BS
 * title, description and CTA text, plus three optional IDs.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * When decoding, zipCodeEditText and zipCodeCloseText fall back to "Edit" and "Close" if absent,
 * while input missing any other non-null property fails to decode.
 */
@Serializable
data class ComparePerformanceCard(
    val comparePerformanceInTitle : String,
    val zipCodeEditText : String = "Edit",
    val zipCodeCloseText : String = "Close",
    val overallTitle : String,
    val overallTotalScoreText : String,
    val overallDesc : String,
    val overallBSCtaText : String,
    val overallBSTitle : String,
    val overallBSDesc : String,
    val availabilityTitle : String,
    val availabilityPercentText : String,
    val availabilityDesc : String,
    val availabilityBSCtaText : String,
    val availabilityBSTitle : String,
    val availabilityBSDesc : String,
    val speedTitle : String,
    val speedMbpsText : String,
    val speedDesc : String,
    val speedBSCtaText : String,
    val speedBSTitle : String,
    val speedBSDesc : String,
    val corePerformance5GICID : String?,
    val coverageAvailability5GICID : String?,
    val downloadSpeed5GICID : String?
)
