/*
 * Retry action that calls the view model's EID validation again after a network error.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class RetryEidValidationOnNetworkError(
    private val model: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.validateEidDataWithApi()
    }
}
