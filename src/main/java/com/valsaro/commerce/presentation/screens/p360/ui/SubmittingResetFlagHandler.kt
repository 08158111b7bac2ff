/*
 * Close action for the insurance sheet. It clears isSubmitting, which hides that sheet, and
 * ignores its boolean argument.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class SubmittingResetFlagHandler(
    private val viewModel: ProtectionPlanViewModel
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        viewModel.setSubmitting(false)
    }
}
