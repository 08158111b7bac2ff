package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics for the protection plan
 */
private object ProtectionPlanEmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no description, whereas the blank variant sets an empty one.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No-op - intentionally empty
    }
}
