package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TradeinRowViewRecurringAmountSemantics(
    private val amount: String
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * The recurring amount becomes the content description exactly as given, with no
     * formatting.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = amount
        return
    }

}
