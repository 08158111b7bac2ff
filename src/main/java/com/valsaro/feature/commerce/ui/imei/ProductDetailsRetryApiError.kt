/*
 * Function0 that calls getProductDetails on the held view model, which repeats the product-details
 * request.
 */
package com.valsaro.feature.commerce.ui.imei

internal class ProductDetailsRetryApiError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getProductDetails()
    }
}
