package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ProtectionPlanDescriptionTwo :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets an empty content description on the node; ProtectionPlanDescriptionOne has an
        // identical body.
        semantics.contentDescription = ""
    }
}
