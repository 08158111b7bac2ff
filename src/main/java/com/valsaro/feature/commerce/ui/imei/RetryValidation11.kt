/*
 * Zero-argument callback that reruns the view model's IMEI validation API call.
 */
package com.valsaro.feature.commerce.ui.imei

internal class RetryValidation11(
    private val model: IMEIValidationViewModel,
) : () -> Unit {
    override fun invoke() {
        model.validateImeiDataWithApi()
    }
}
