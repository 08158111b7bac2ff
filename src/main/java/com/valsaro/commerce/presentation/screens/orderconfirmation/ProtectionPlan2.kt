/*
 * Captures four constructor arguments and, when invoked from a composable context, passes them in
 * the same order to ProtectionPlan with no changes.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProtectionPlan2(
    private val modifier: Modifier,
    private val protectionPlanTitle: String,
    private val state: OrderConfirmationUiState,
    private val protectionPlanName: String,
) {
    @Composable
    public operator fun invoke() {
        ProtectionPlan(modifier, protectionPlanTitle, state, protectionPlanName)
    }
}
