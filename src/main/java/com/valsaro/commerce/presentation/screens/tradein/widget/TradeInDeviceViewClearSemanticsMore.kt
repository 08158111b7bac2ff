package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Makes the same call as TradeInDeviceViewClearSemantics.
 */
object TradeInDeviceViewClearSemanticsMore : (SemanticsPropertyReceiver) -> Unit by {
    SemanticsPropertiesKt.g(it)
}
