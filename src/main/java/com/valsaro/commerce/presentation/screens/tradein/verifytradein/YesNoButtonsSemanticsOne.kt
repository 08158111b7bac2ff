package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

internal object YesNoButtonsSemanticsOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Passes 0 to u, the same as YesNoButtonsSemanticsTwo.
        u(semanticsPropertyReceiver, 0)
    }
}
