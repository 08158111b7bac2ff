/*
 * Serializable error with a required code; both message fields default to null when absent.
 */
package com.valsaro.prospectexperience.domain.model.exception

import kotlinx.serialization.Serializable

@Serializable
data class PlatformError (
    val code : String,
    val userMessage : String? = null,
    val systemMessage : String? = null
)
