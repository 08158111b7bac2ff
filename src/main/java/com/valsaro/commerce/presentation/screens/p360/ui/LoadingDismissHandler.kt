/*
 * Dismiss action for the benefits sheet. Clearing the view model's loading flag closes the sheet.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class LoadingDismissHandler(
    private val viewModel: ProtectionPlanViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setLoading(false)
    }
}
