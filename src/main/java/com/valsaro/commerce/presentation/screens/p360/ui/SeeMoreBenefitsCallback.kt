/*
 * Opens the benefits of the first plan whatever the Boolean argument, marking the view model as
 * loading and storing plan 0 before emitting OnSeeMoreBenefitClicked.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class SeeMoreBenefitsCallback(
    private val viewModel: ProtectionPlanViewModel,
    private val plansList: List<ProtectionPlanUI>,
    private val onEvent: (ProtectionPlanEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.setLoading(true)
        // plansList must hold at least one plan, or reading index 0 throws.
        viewModel.setPlanUi(plansList[0])
        viewModel.selectedPlanId.value = 0
        onEvent(ProtectionPlanEvent.OnSeeMoreBenefitClicked)
    }
}
