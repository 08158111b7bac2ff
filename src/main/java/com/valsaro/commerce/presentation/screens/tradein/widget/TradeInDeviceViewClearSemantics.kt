/*
 * Flags the node it is applied to as a heading for accessibility services.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TradeInDeviceViewClearSemantics : (SemanticsPropertyReceiver) -> Unit by {
    it.heading()
}
