/*
 * When invoked, it calls getProductDetails on the stored view model to restart the request.
 */
package com.valsaro.feature.commerce.ui.imei

internal class ProductDetailsRetryUnknownError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getProductDetails()
    }
}
