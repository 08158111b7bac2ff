/*
 * Holds a serializable error message: a title, body content and a list of AEMErrorCTA actions.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import com.valsaro.prospectexperience.domain.model.AEMErrorCTA
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all three are present.
 */
@Serializable
data class CommonErrorAEMModel(
    val title: String,
    val content: String,
    val cta: List<AEMErrorCTA>
)
