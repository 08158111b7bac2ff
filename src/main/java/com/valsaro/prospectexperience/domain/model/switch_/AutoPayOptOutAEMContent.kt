/*
 * Holds the wording for a screen about continuing without AutoPay. Each field defaults to fixed
 * English copy, so decoded content that lacks a key falls back to that text.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization records this serial name, with the package spelled switch rather than
 * switch_, as the type's name, for example in polymorphic type tags.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.AutoPayOptOutAEMContent")
data class AutoPayOptOutAEMContent(
    val title: String = "Your new price without AutoPay",
    val description: String = "You could save $5/month per line when you enroll in automatic monthly bill payments.",
    val autoPayOptOutPrimaryButtonText: String = "Continue without AutoPay",
    val autoPayOptOutLinkText: String = "Go back"
)
