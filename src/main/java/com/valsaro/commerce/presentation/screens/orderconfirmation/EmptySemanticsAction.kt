/*
 * Provides a reusable semantics lambda that sets no accessibility properties at all.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics
 */
private object EmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Writes nothing to the receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No-op - intentionally empty
    }
}
