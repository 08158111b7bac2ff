/*
 * Pairs a completion state string with a Term value, both serialized through
 * kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class HubTerm(
    val completionState: String,
    val terms: Term
)
