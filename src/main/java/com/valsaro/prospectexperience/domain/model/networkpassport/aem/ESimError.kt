/*
 * Serializable holder for one error: its case key, message, description and list of call-to-action
 * entries, all mutable after construction.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import com.valsaro.prospectexperience.domain.model.AEMErrorCTA
import kotlinx.serialization.Serializable

@Serializable
data class ESimError(
    var errorCase: String,
    var message: String,
    var desc: String,
    var cta: List<AEMErrorCTA>
)
