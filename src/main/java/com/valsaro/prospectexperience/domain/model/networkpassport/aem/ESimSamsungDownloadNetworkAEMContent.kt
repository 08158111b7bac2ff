/*
 * Holds a set of string fields that kotlinx.serialization decodes, with no logic of its own.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Each field has a default, so decoding still succeeds when a key is missing from the input. Most
 * fields fall back to an empty string, and the last two fall back to "Allow" and "Deny".
 */
@Serializable
data class ESimSamsungDownloadNetworkAEMContent(
    val title: String = "",
    val subtitle: String = "",
    val firstInstructionText: String  = "",
    val firstInstructionGuide: String = "",
    val downloadText: String = "",
    val primaryButtonText: String = "",
    val helpLine: String = "",
    val browserLine: String = "",
    val openBrowseUrl: String = "",
    val progressText: String = "",
    val instructionLine: String = "",
    val instructionContentDesc: String = "",
    val additionalButtonText: String = "",
    val additionalButton2Text: String = "",
    val alloyButtonText: String = "Allow",
    val denyButtonText: String = "Deny",
)
