/*
 * Logs a screen impression for the add-card screen when it enters composition. It logs again
 * whenever the payment flow or the edit-card flag in the state changes. No impression is logged
 * when the SDK mode is AAL.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.valsaro.paymentinterface.models.PaymentFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches logScreenImpression on entering this screen.
 */
@Composable
internal fun LaunchedScreenImpression(
    viewModel: AddACardViewModel,
    uiState: State<AddACardState>
) {
    // Both values are keys, so a change to either restarts the effect and logs again.
    LaunchedEffect(key1 = uiState.value.paymentFlow, key2 = uiState.value.isEditCard) {
        val paymentFlow = uiState.value.paymentFlow
        val isEditCard = uiState.value.isEditCard
        if (viewModel.paymentFlowManager.captureConfig.paymentSDKMode !is PaymentFlow.AAL) {
            // The log runs in viewModelScope on IO, so leaving composition does not cancel it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                logScreenImpression(
                    paymentFlow,
                    isEditCard,
                    viewModel
                )
            }
        }
    }
}
