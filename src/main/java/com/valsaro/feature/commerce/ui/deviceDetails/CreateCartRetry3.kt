/*
 * Callback that calls createCart again on the held ViewModel, which sets loading and starts a new
 * request.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class CreateCartRetry3(
    private val viewModel: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.createCart()
    }
}
