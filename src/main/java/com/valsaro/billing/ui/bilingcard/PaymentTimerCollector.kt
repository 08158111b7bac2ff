package com.valsaro.billing.ui.bilingcard

import com.valsaro.paymentinterface.listners.PaymentConfirmationListner
import kotlinx.coroutines.flow.FlowCollector

/**
 * Listens to payment timer updates.
 * - Updates the loading state based on whether the timer is running.
 * - Reloads the billing card and clears the confirmation state once the timer stops.
 *
 * Null values from the timer flow are ignored.
 */
internal class PaymentTimerCollector(
    private val viewModel: BillingCardViewModel,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Guard against null timer emissions
        value?.let { isRunning ->
            viewModel.updateState {
                // isLoading mirrors the timer, so it is true while the timer runs and false once
                // it stops.
                it.copy(
                    isLoading = isRunning
                )
            }

            // If the timer has stopped, refresh the billing card and reset the confirmation state
            if (!isRunning) {
                // Every false emission triggers a reload, so repeated false values reload
                // repeatedly. The confirmation state is cleared after the reload call returns.
                viewModel.loadBillingCard()
                PaymentConfirmationListner.confirmationState.value = null
            }
        }
    }
}
