/*
 * Handles each accessories result that the flow emits. It passes the value to both onSuccess and
 * onError, and each handler is built around the view model.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for accessories data flow.
 */
internal class AccessoriesDataCollector(
    private val viewModel: AccessoriesViewModel
) : FlowCollector<DataResult<List<ProductFamilyInfo>>> {
    
    override suspend fun emit(value: DataResult<List<ProductFamilyInfo>>) {
        // A new handler instance is created for every emitted value, so no handler state carries
        // over between emissions.
        value.onSuccess(AccessoriesDataSuccess(viewModel))
        value.onError(AccessoriesDataError(viewModel))
    }
}
