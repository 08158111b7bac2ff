/*
 * Wraps a string-to-string parameter map as the request's only field.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionRequest(
    val oauthParams: Map<String, String>,
)
