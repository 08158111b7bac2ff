package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Holds one question string and sets it unchanged as the content description.
 */
internal class TradeInDeviceQuestionsTextSemantics(
    private val question: String
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = question
        return
    }

}
