/*
 * Sends the chosen payment option to the view model's update use case and ignores every emitted
 * result.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.collectLatest

internal suspend fun runPaymentOptionUpdate(model: AccessoriesViewModel, paymentOption: String) {
    // Suspends the caller until the returned flow completes.
    model.updatePaymentMethodUseCase.updateSelectedPaymentMethod(paymentOption).collectLatest {
        // Results are consumed without any further handling.
        it.onSuccess {
        }
        it.onError {
        }
    }
}
