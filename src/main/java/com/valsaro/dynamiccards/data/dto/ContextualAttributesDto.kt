/*
 * Carries three optional contextual strings read from snake_case JSON keys by @SerialName; each
 * becomes null when its key is missing.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContextualAttributesDto(
    @SerialName("experience_decisioning") val experienceDecisioning: String? = null,
    @SerialName("next_best_action") val nextBestAction: String? = null,
    @SerialName("offer_details") val offerDetails: String? = null
)
