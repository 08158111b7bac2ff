/*
 * Pairs a success flag, false unless set, with an ActionsResult.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionResponse(
    val isSuccess: Boolean = false,
    val actionsResult: ActionsResult,
)
