package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TradeInRowViewAmountSemantics(
    private val amount: String
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * The amount string becomes the content description exactly as given, with no formatting.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = amount
        return
    }

}
