/*
 * Clears any stored payment methods already in state, then fetches them again inside the view
 * model's coroutine scope.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.getStoredPaymentApi() {
    viewModelScope.launch {
        if (state.value.paymentMethodList.isNotEmpty()) {
            updateState { it.copy(paymentMethodList = emptyList()) }
        }
        getStoredPaymentMethods()
    }
}
