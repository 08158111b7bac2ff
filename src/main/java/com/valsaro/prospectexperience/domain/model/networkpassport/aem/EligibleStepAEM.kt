/*
 * Wraps the eligible step content entries decoded from serialized data.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Input must contain a "steps" array, since it has no default.
 */
@Serializable
data class EligibleStepAEM(
    val steps: List<EligibleStepAEMContent>
)
