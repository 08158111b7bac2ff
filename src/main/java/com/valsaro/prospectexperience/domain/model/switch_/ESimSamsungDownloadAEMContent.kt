/*
 * Holds twelve text fields as one kotlinx-serializable value; the last three have defaults, so
 * input may omit them while the other nine must be present.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package switch, not switch_, and fixes the serialized type name
 * however the Kotlin class is moved.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ESimSamsungDownloadAEMContent")
data class ESimSamsungDownloadAEMContent(
    val title: String,
    val subtitle: String,
    val firstInstructionText: String,
    val firstInstructionGuide: String,
    val downloadText: String,
    val primaryButtonText: String,
    val progressTitle: String,
    val progressText: String,
    val instructionLine: String,
    val instructionContentDesc: String = "",
    val additionalButtonText: String = "Allow",
    val additionalButton2Text: String = "Deny"
)
