package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object TradeInDeviceQuestionsRoleSemantics : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Calls heading() and holds no data, so one shared object serves every caller.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
        return
    }

}
