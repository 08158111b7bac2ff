/*
 * Pairs a section id with its error entries, which default to null when omitted.
 */
package com.valsaro.core.errorhandling.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorsContentSectionDto(
    val id: String,
    val errors: List<GlobalErrorDto>? = null
)
