package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PromotionalSavingClearAndSetSemantics :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // After clearing, the empty content description is the only property set on this node.
        semantics.contentDescription = ""
    }
}
