/*
 * Starts loading the saved shipping address through the view model and returns without waiting for
 * the load to finish.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadSavedShippingAddress(
    private val viewModel: EditShippingAddressViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launching in viewModelScope ties the load to the view model's lifetime rather than the
        // caller's scope.
        viewModel.viewModelScope.launch { viewModel.loadSavedShippingAddress() }
    }
}
