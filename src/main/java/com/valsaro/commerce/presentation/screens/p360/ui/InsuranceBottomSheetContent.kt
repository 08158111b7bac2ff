/*
 * Fills the insurance sheet that opens when the insurance plan card is tapped. It shows
 * ProtectionInsuranceCard for the plan in the view model's planUi. Closing the card clears
 * isSubmitting through SubmittingResetFlagHandler, and choosing a plan goes through
 * InsuranceSelectionHandler.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class InsuranceBottomSheetContent(
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val viewModel: ProtectionPlanViewModel,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Sent during composition, so it is sent again whenever the sheet recomposes.
        onEvent(ProtectionPlanEvent.OnInsuranceDevicePlanModalViewed)
        val resetFlagHandler = SubmittingResetFlagHandler(viewModel)
        ProtectionInsuranceCard(
            onEvent = onEvent,
            onCloseModal = resetFlagHandler,
            planUI = viewModel.planUi.value,
            onPlanSelect = InsuranceSelectionHandler(
                viewModel,
                onPlanSelected,
                onDeclineSelected
            )
        )
    }
}
