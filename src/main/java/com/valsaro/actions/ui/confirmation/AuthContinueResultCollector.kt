/*
 * Turns each result of the confirmation-code flow into a new state on the view model.
 * collectConfirmationCode in ConfirmationCodeFlow feeds it. A Loading result sets only isLoading.
 * On any other result, the response's isSuccess picks the next state: the actionsResult is passed
 * on, or a wrong-code error dialog is shown.
 */
package com.valsaro.actions.ui.confirmation

import action.ActionsDialogData
import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import action.ConfirmationCodeResponse
import com.valsaro.actions.R
import com.valsaro.commonssdk.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

class AuthContinueResultCollector(
    private val viewModel: AuthConfirmationViewModel
) : FlowCollector<com.valsaro.commonssdk.Result<ConfirmationCodeResponse>> {

    override suspend fun emit(value: com.valsaro.commonssdk.Result<ConfirmationCodeResponse>) {
        when (value) {
            is com.valsaro.commonssdk.Result.Loading -> {
                viewModel._state.value = AuthConfirmationState(isLoading = true)
            }

            else -> {
                // Every result other than Loading reaches this branch. The isSuccess field inside
                // the data, not the Result subtype, decides between success and failure.
                val data = value.getDataOrNull()!!
                if (data.isSuccess) {
                    // A new state object is built here, so every field that isn't passed,
                    // isLoading included, takes the constructor's default.
                    viewModel._state.value = AuthConfirmationState(
                        actionsResult = data.actionsResult
                    )
                } else {
                    viewModel._state.value = AuthConfirmationState(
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
