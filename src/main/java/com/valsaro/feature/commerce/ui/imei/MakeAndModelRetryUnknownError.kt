/*
 * Retry callback for the default-error snackbar; it calls getMakeAndModelData again on the held
 * view model.
 */
package com.valsaro.feature.commerce.ui.imei

internal class MakeAndModelRetryUnknownError(private val viewModel: IMEIValidationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getMakeAndModelData()
    }
}
