/*
 * Serializable code and message pair; unlike the reply types, neither field is nullable nor
 * defaulted, so both are required.
 */
package com.valsaro.prospectexperience.domain.model.response.address

import kotlinx.serialization.Serializable

@Serializable
data class VerificationWarning(
    val code: String,
    val message: String
)
