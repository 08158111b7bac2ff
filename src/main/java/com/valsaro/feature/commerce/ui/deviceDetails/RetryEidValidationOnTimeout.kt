/*
 * Retry action that calls the view model's EID validation again after a timeout.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class RetryEidValidationOnTimeout(
    private val model: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.validateEidDataWithApi()
    }
}
