package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class PlanSelectionHandler(
    private val viewModel: ProtectionPlanViewModel,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(selectedPlan: String) {
        viewModel.setLoading(false)
        viewModel.setPending(false)
        // Must come before the next line, which reads pendingIndex back as the index it passes on.
        viewModel.setPendingIndex(viewModel.selectedPlanId.value)
        onPlanSelected(selectedPlan, viewModel.pendingIndex.intValue)
        onDeclineSelected(false)
    }
}
