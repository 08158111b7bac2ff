/*
 * PlanSelectionHandler looks up the chosen plan in the current UI state and expands (id, index)
 * into the five-argument onPlanSelected. DeclinePlanSelectionHandler resets view-model flags,
 * forwards through a two-argument callback, then calls onDeclineSelected(false).
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.State
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState

internal class PlanSelectionHandler(
	private val onPlanSelected: (String, Boolean, Int, String, Double) -> Unit,
	private val protectionPlanUiState: State<ProtectionPlanUiState>
) : (String, Int) -> Unit {
	override fun invoke(planId: String, planIndex: Int) {
		// A null plan list or no matching planID gives an empty name, and a missing or unparsable
		// price becomes 0.0.
		val selectedPlan = protectionPlanUiState.value.protectionPlans?.find { plan ->
			plan.planID == planId
		}
		val planName = selectedPlan?.planName
		// After the dollar signs are stripped, "$12.99" parses to 12.99.
		val planPrice = selectedPlan?.adjustedPriceText?.replace("$", "")?.toDoubleOrNull()
		onPlanSelected(
			planId, false, planIndex, planName.orEmpty(), planPrice ?: 0.0
		)
	}
}

internal class DeclinePlanSelectionHandler(
    private val viewModel: ProtectionPlanViewModel,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(selectedPlan: String) {
        viewModel.setLoading(false)
        viewModel.setPending(false)
        viewModel.setPendingIndex(viewModel.selectedPlanId.value)
        // pendingIndex is read only after setPendingIndex has run.
        onPlanSelected(selectedPlan, viewModel.pendingIndex.intValue)
        onDeclineSelected(false)
    }
}
