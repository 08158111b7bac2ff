/*
 * Applies a decline choice. isPending follows the flag, and a decline also resets pendingIndex and
 * reports an empty plan. The flag is then passed on in every case.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class PlanDeclineHandler(
    private val viewModel: ProtectionPlanViewModel,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(declined: Boolean) {
        viewModel.setPending(declined)
        if (declined) {
            // -1 and an empty plan id clear the current selection
            viewModel.setPendingIndex(-1)
            onPlanSelected("", -1)
        }
        onDeclineSelected(declined)
    }
}
