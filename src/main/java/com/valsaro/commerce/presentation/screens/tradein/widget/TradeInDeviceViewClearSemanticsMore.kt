/*
 * Applies the same heading semantics as TradeInDeviceViewClearSemantics, but as a separate
 * singleton instance.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TradeInDeviceViewClearSemanticsMore : (SemanticsPropertyReceiver) -> Unit by {
    it.heading()
}
