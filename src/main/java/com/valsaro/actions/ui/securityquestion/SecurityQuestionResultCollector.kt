/*
 * Turns each result of the security-question request into state on SecurityQuestionViewModel.
 * Unlike the confirmation collectors, Loading and failure copy the current state, so the question
 * list and the answers written by sqContinue are kept. Only a success replaces the state outright,
 * carrying the actionsResult.
 */
package com.valsaro.actions.ui.securityquestion

import action.ActionsDialogData
import action.SecurityQuestionState
import action.SecurityQuestionViewModel
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import kotlinx.coroutines.flow.FlowCollector

class SecurityQuestionResultCollector(
    private val viewModel: SecurityQuestionViewModel
) : FlowCollector<com.valsaro.commonssdk.Result<SecurityQuestionResponse>> {

    override suspend fun emit(value: com.valsaro.commonssdk.Result<SecurityQuestionResponse>) {
        when (value) {
            is com.valsaro.commonssdk.Result.Loading -> {
                viewModel._state.value = viewModel._state.value.copy(isLoading = true)
            }

            else -> {
                // Only a Result.Success passes the safe cast. Destructuring then reads the
                // response's first two components as the success flag and the actionsResult.
                val (isSuccess, actionsResult) =
                    (value as? com.valsaro.commonssdk.Result.Success<SecurityQuestionResponse>)?.data!!
                if (isSuccess) {
                    // A new state drops the question list and any dialog, and every other field
                    // takes the constructor's default.
                    viewModel._state.value = SecurityQuestionState(
                        isLoading = false,
                        actionsResult = actionsResult
                    )
                } else {
                    // copy keeps the question list, clears isLoading and adds the wrong-code
                    // dialog.
                    viewModel._state.value = viewModel._state.value.copy(
                        isLoading = false,
                        dialogData = ActionsDialogData(
                            titleResourceId = R.string.error_title,
                            messageResourceId = R.string.wrong_code_message
                        )
                    )
                }
            }
        }
    }
}
