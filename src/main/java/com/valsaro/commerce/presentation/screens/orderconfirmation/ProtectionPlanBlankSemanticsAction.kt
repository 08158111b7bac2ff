/*
 * Supplies a semantics lambda that gives the protection plan node an empty content description.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Blank content description for the protection plan
 */
private object ProtectionPlanBlankSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // This sets the property explicitly, which a no-op semantics block would not do.
        semantics.contentDescription = ""
    }
}
