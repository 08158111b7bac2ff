/*
 * Response body holding one code string, shaped like SecurityQuestionApiResponse.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class VerificationCodeApiResponse(
    val code: String,
)
