/*
 * Handles a plan tap reported by index, updating the shared ProtectionPlanViewModel and the
 * caller's callbacks. A match with protectionInsuranceId marks the view model as submitting. Any
 * other plan is emitted as OnProtectionPlanSelected, becomes the pending plan with its ID passed
 * to onPlanSelected, and clears the decline flag.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

/**
 * Selecting the plan that matches protectionInsuranceId records that plan and its index.
 */
internal class PlanSelectionCallback(
    private val plansList: List<ProtectionPlanUI>,
    private val protectionPlanUiState: ProtectionPlanUiState,
    private val viewModel: ProtectionPlanViewModel,
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (Int) -> Unit {

    override fun invoke(selectedIndex: Int) {
        if (selectedIndex != -1) {
            if (plansList[selectedIndex].planID == protectionPlanUiState.protectionInsuranceId) {
                viewModel.setSubmitting(true)
                viewModel.setPlanUi(plansList[selectedIndex])
                viewModel.selectedPlanId.value = selectedIndex
            } else {
                // Unlike the list content's own select callback, this one emits the event before
                // it updates the pending index and calls the callbacks.
                onEvent(ProtectionPlanEvent.OnProtectionPlanSelected)
                viewModel.setPending(false)
                viewModel.setPendingIndex(selectedIndex)
                onPlanSelected(
                    plansList[selectedIndex].planID,
                    selectedIndex
                )
                onDeclineSelected(false)
            }
        } else {
            // Index -1 means nothing is selected: no plan ID is passed, and the view model is left
            // unchanged.
            onPlanSelected("", selectedIndex)
            onDeclineSelected(false)
        }
    }

}
