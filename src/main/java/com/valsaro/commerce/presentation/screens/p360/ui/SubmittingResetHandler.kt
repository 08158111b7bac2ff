/*
 * No-argument variant that clears the view model's isSubmitting flag, which hides the insurance
 * sheet.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class SubmittingResetHandler(
    private val viewModel: ProtectionPlanViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setSubmitting(false)
    }
}
