package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PromotionalSavingClearAndSetSemantics :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // After clearing, o is the only call made on this node.
        semantics.contentDescription = ""
    }
}
