/*
 * Retry callback passed with the connection-error message; it restarts getMakeAndModelData on the
 * captured view model.
 */
package com.valsaro.feature.commerce.ui.imei

internal class MakeAndModelRetryNetworkError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getMakeAndModelData()
    }
}
