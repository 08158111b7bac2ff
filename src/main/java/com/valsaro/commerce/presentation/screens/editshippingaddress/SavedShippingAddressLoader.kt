/*
 * Loads the saved profile address and passes each result to success and error handlers built
 * around this view model.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EditShippingAddressViewModel.loadSavedShippingAddress() {
    // collectLatest cancels handling of an earlier emission when a newer one arrives.
    savedProfileAddressUseCase().collectLatest { result ->
        result.onSuccess { SavedAddressSuccessHandler(this).invoke(it) }
        result.onError { SavedAddressErrorHandler(this).invoke(it) }
    }
}
