/*
 * Retry callback that holds the view model and calls getProductDetails again when invoked.
 */
package com.valsaro.feature.commerce.ui.imei

internal class ProductDetailsRetryNetworkError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getProductDetails()
    }
}
