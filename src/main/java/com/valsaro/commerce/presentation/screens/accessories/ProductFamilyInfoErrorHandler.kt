/*
 * Handles a failed product family lookup by clearing loading and setting the error flag, without
 * reading the error's contents.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.DataResult

class ProductFamilyInfoErrorHandler(private val viewModel: AccessoriesViewModel) :
    (DataResult.Error) -> Unit {
    override fun invoke(error: DataResult.Error) {
        viewModel.updateState {
            it.copy(isLoading = false, isError = true)
        }
    }
}
