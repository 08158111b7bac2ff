/*
 * Immutable value holding eight required strings, two of them links, each paired with its own
 * display text.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every key is present and non-null, because no property has a default
 * value.
 */
@Serializable
data class SwitchNeedHelpInfo(
    val title: String,
    val description: String,
    val seeFAQText: String,
    val seeFAQLink: String,
    val readPrivacyPolicyText: String,
    val readPrivacyPolicyLink: String,
    val switchLaterDescription: String,
    val mainAppExperienceText: String,
)
