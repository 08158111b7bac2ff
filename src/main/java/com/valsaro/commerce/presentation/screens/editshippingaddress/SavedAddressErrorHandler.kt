package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.launch

internal class SavedAddressErrorHandler(private val viewModel: EditShippingAddressViewModel) : (DataResult<Address?>) -> Unit {
    override fun invoke(error: DataResult<Address?>) {
        viewModel.viewModelScope.launch {
            viewModel.globalErrorHandler.onError(error as DataResult.Error, ErrorContent.COMMERCE) { applicationGlobalError ->
                viewModel.updateState { it.copy(error = applicationGlobalError) }
            }
        }
    }
}
