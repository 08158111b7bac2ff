/*
 * Clears the view model's loading flag, which closes the benefits sheet, whatever boolean it is
 * given.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class LoadingResetHandler(
    private val viewModel: ProtectionPlanViewModel
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        viewModel.setLoading(false)
    }
}
