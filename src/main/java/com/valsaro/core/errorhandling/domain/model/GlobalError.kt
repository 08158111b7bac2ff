/*
 * Serializable error record: a code, two texts, a GlobalErrorType, a retry flag and ErrorCta
 * entries.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GlobalError(
    val code: String,
    val message: String,
    val description: String,
    val errorType: GlobalErrorType,
    val canRetry: Boolean,
    val cta: List<ErrorCta>,
)
