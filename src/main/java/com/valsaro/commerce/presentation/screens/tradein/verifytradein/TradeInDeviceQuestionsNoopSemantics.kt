/*
 * Leaves the semantics receiver untouched, supplying a semantics block that adds no properties.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TradeInDeviceQuestionsNoopSemantics : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        return
    }

}
