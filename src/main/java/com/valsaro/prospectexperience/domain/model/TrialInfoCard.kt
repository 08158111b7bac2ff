/*
 * Holds the text strings a trial information card displays, made serializable with
 * kotlinx.serialization so it can be decoded from or encoded to formats such as JSON.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any property without a default is missing, while endTrialFraudDesc and
 * endTrialCanceledDesc fall back to their built-in strings.
 */
@Serializable
data class TrialInfoCard(
    val nameTitle: String,
    val welcomeText1: String,
    val welcomeText2: String,
    val dataUsedText: String,
    val daysLeftTitle: String,
    val dataUsedInfoText01: String,
    val dataUsedInfoText02: String,
    val daysLeftText01: String,
    val daysLeftText02: String,
    val dataUsedInfoDesc: String,
    val endTrialTitle: String,
    val endTrialDesc: String,
    val endTrialFraudDesc: String = "You've already participated in Network Pass, but that doesn't mean we have to say goodbye. See how easy it is to switch.",
    val endTrialCanceledDesc: String = "Thanks for trying Example Carrier. Come back anytime to see how easy it is to make the switch.",
    val howWeDidTitle: String,
    val dataUsageTitle: String,
    val dataUsageText: String,
    val dataUsageInfoText: String,
    val dataUsageInfoDesc: String,
    val surveyLabelText: String,
    val surveyLinkText: String
)
