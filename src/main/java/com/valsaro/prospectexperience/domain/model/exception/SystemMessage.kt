/*
 * Serializable message that needs a code and a message text; propertyName and eligibilityId
 * default to null when absent.
 */
package com.valsaro.prospectexperience.domain.model.exception

import kotlinx.serialization.Serializable

@Serializable
data class SystemMessage(
    val code: String,
    val message : String,
    val propertyName : String? = null,
    val eligibilityId: String? = null,
)
