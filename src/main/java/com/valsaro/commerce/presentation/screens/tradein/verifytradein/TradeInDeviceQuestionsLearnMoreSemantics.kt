/*
 * Sets one fixed content description for the learn-more link, with the link role and the
 * double-tap hint written into the string itself.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInDeviceQuestionsLearnMoreSemantics : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Learn more about qualifying conditions  link  Double tap to Activate"
        return
    }

}
