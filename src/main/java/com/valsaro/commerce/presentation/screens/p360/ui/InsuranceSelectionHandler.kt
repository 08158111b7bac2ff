/*
 * Confirms the insurance plan from its sheet. It clears isPending, moves pendingIndex to the card
 * index saved in selectedPlanId, reports the plan with that index, sends a non-decline, and clears
 * isSubmitting to close the sheet.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class InsuranceSelectionHandler(
    private val viewModel: ProtectionPlanViewModel,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(selectedPlan: String) {
        viewModel.setPending(false)
        viewModel.setPendingIndex(viewModel.selectedPlanId.value)
        onPlanSelected(selectedPlan, viewModel.pendingIndex.intValue)
        onDeclineSelected(false)
        viewModel.setSubmitting(false)
    }
}
