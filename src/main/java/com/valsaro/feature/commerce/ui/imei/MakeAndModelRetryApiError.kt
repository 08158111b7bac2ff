/*
 * Retry action for the API-error snackbar; invoking it runs getMakeAndModelData again.
 */
package com.valsaro.feature.commerce.ui.imei

internal class MakeAndModelRetryApiError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getMakeAndModelData()
    }
}
