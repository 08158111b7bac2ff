/*
 * Turns each emission of the verification-code flow into a new screen state on the view model.
 * Loading shows progress, and a finished result either requests the confirmation screen or shows
 * an error dialog. Every new state is copied from the state captured at construction, not from the
 * view model's current value.
 */
package com.valsaro.actions.ui.selection

import action.AuthSelectionViewModel
import action.ActionsDialogData
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

class ContinueResultCollector(
    private val viewModel: AuthSelectionViewModel,
    private val state: AuthSelectionState
) : FlowCollector<Result<VerificationCodeResponse>> {
    override suspend fun emit(value: Result<VerificationCodeResponse>) {
        when (value) {
            is Result.Loading -> {
                viewModel.mutableState.value = state.copy(isLoading = true)
            }
            else -> {
                val verificationCodeResponse = value.getDataOrNull()!!
                // The response splits into a delivery flag and a failure. Only an exact true
                // counts as success, so both false and null fall through to the error dialog,
                // whose message may itself be null.
                val (verificationDeliveryResult, verificationDeliveryFailure) = verificationCodeResponse
                if (verificationDeliveryResult == true) {
                    viewModel.mutableState.value = state.copy(
                        isLoading = false,
                        launchConfirmation = true
                    )
                } else {
                    // Error occurred during verification code delivery, show error dialog
                    viewModel.mutableState.value = state.copy(
                        isLoading = false,
                        dialogData = ActionsDialogData(message = verificationDeliveryFailure?.message)
                    )
                }
            }
        }
    }

}
