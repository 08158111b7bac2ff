/*
 * Writes both answers into the current state's question list, then sends a request holding only
 * the OAuth params, with SecurityQuestionResultCollector updating state.
 */
package com.valsaro.actions.ui.securityquestion

import action.SecurityQuestionViewModel
import com.valsaro.actions.domain.model.SecurityQuestionRequest

internal suspend fun SecurityQuestionViewModel.sqContinue(
    securityAnswerOne: String,
    securityAnswerTwo: String
) {
    // The items are changed in place rather than through copy. A null list skips both writes, and
    // a list with fewer than two items makes get throw.
    this._state.value.securityQuestionItemList?.get(0)?.securityAnswer = securityAnswerOne
    this._state.value.securityQuestionItemList?.get(1)?.securityAnswer = securityAnswerTwo
    val request = SecurityQuestionRequest(actionsInput.oauthParams)
    repository.invoke(request)
        .collect(
            SecurityQuestionResultCollector(
                viewModel = this
            )
        )
}
