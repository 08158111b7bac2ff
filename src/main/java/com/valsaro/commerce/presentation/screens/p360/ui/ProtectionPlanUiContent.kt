/*
 * Holds the inputs of createProtectionPlanUi as fields, so the chooser can be built by calling the
 * object. Calling it from composition passes every field through in the same order, so its
 * view-model flags, scrolling and sheets behave exactly as in createProtectionPlanUi.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.Composable
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class ProtectionPlanUiContent(
    private val protectionPlanUiState: ProtectionPlanUiState,
    private val viewModel: ProtectionPlanViewModel,
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val selectedPlanId: String,
    private val onDeclineSelected: (Boolean) -> Unit,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onCartConflict: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        createProtectionPlanUi(
            protectionPlanUiState,
            viewModel,
            onEvent,
            selectedPlanId,
            onDeclineSelected,
            onPlanSelected,
            onCartConflict
        )
    }
}
