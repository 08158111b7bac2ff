/*
 * Response body holding a single code string; Keep preserves its field name.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionApiResponse(
    val code: String,
)
