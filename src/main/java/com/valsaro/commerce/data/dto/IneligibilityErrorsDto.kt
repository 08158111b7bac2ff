/*
 * Carries one ineligibility error decoded with kotlinx.serialization.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Only code is non-null; the other three fields accept JSON null.
 */
@Serializable
data class IneligibilityErrorsDto(
    val code: String,
    val ineligibilityTypes: List<String>?,
    val details: String?,
    val message: String?
)
