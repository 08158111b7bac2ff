/*
 * Groups fourteen required strings into one immutable serializable record, with separate title,
 * description and extra-text fields for the fell-out state.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String without a default, so decoding fails when any key is missing
 * or null.
 */
@Serializable
data class MakeSwitchCard (
    val makeSwitchTitle: String,
    val makeSwitchDesc: String,
    val makeSwitchTrialEndDesc: String,
    val makeSwitchCtaText: String,
    val makeSwitchCtaExtraText: String,
    val makeSwitchBusinessText: String,
    val makeSwitchBusinessLinkText: String,
    val makeSwitchBusinessLinkUrl: String,
    val fellOutMakeSwitchTitle: String,
    val fellOutMakeSwitchDesc: String,
    val learnMoreText: String,
    val learnMoreUrl: String,
    val fellOutMakeSwitchExtraText: String,
    val seeFullTermText: String
)
