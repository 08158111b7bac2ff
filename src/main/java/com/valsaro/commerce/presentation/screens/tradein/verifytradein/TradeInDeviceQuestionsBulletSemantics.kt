/*
 * Sets the fixed content description "bullet" on the receiver; as a stateless object, one instance
 * serves every use.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInDeviceQuestionsBulletSemantics : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "bullet"
        return
    }

}
