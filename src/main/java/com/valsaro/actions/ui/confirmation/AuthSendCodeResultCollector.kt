/*
 * Turns each result of the send-code flow into a new state on AuthConfirmationViewModel.
 * AuthConfirmationClickListener starts that flow when clickType is 1. Loading sets only isLoading.
 * Both outcomes end in a dialog: success uses fixed title and message resources, and failure shows
 * the error's own message text under the error title.
 */
package com.valsaro.actions.ui.confirmation

import action.ActionsDialogData
import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

class AuthSendCodeResultCollector(
    private val viewModel: AuthConfirmationViewModel
) : FlowCollector<com.valsaro.commonssdk.Result<VerificationCodeResponse>> {
    override suspend fun emit(value: com.valsaro.commonssdk.Result<VerificationCodeResponse>) {
        when (value) {
            is com.valsaro.commonssdk.Result.Loading -> {
                viewModel._state.value = AuthConfirmationState(isLoading = true)
            }

            else -> {
                val data = value.getDataOrNull()!!
                // Destructuring calls component1() and component2() on VerificationCodeResponse
                // and reads them as the success flag and the error.
                val (isSuccess, error) = data
                if (isSuccess) {
                    viewModel._state.value = AuthConfirmationState(
                        dialogData = ActionsDialogData(
                            titleResourceId = R.string.code_sent_success_title,
                            messageResourceId = R.string.code_sent_success_message
                        )
                    )
                } else {
                    // The message is the raw error text, not a resource id. When error or its
                    // message is null, the dialog gets a null message.
                    viewModel._state.value = AuthConfirmationState(
                        dialogData = ActionsDialogData(
                            titleResourceId = R.string.error_title,
                            message = error?.message
                        )
                    )
                }
            }
        }
    }
}
