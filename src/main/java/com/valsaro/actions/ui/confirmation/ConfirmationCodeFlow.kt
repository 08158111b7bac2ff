/*
 * Builds a request from the view model's OAuth params, the entered code and the remember choice,
 * then suspends while AuthContinueResultCollector writes each result to state.
 */
package com.valsaro.actions.ui.confirmation

import action.AuthConfirmationViewModel
import action.ConfirmationCodeRequest

internal suspend fun AuthConfirmationViewModel.collectConfirmationCode(
    code: String,
    isRemember: Boolean
) {
    val oauthParams = actionsInput.oauthParams
    val request = ConfirmationCodeRequest(oauthParams, code, isRemember)
    confirmationCodeUseCase.invoke(request)
        .collect(AuthContinueResultCollector(this))
}
