/*
 * Builds the content of the benefits bottom sheet. It wraps the view model in a loading-reset
 * handler and a decline plan-selection handler, reads the plan the view model currently holds in
 * planUi, and passes these with the UI state to ProtectionPlanBenefitsScreen.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class DeclineBottomSheetContent(
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val viewModel: ProtectionPlanViewModel,
    private val protectionPlanUiState: ProtectionPlanUiState,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val loadingResetHandler = LoadingResetHandler(viewModel)
        // This is read on each composition, so the sheet shows whatever plan the view model holds
        // when it composes.
        val currentState = viewModel.planUi.value
        val planSelectionHandler = DeclinePlanSelectionHandler(
            viewModel,
            onPlanSelected,
            onDeclineSelected
        )
        ProtectionPlanBenefitsScreen(
            onEvent,
            loadingResetHandler,
            currentState,
            protectionPlanUiState
        ) { planSelectionHandler(it.orEmpty()) }
    }
}
