/*
 * Serializable error entry in which type, retry flag and call-to-action list may be absent and
 * default to null.
 */
package com.valsaro.core.errorhandling.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class GlobalErrorDto(
    val code: String,
    val message: String,
    val description: String,
    val errorType: String? = null,
    val canRetry: Boolean? = null,
    val cta: List<ErrorCtaDto>? = null,
)
