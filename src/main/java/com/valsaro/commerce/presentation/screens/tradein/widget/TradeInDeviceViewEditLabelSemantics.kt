/*
 * Sets the node's content description to the given edit label, so accessibility services announce
 * that text for the node.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TradeInDeviceViewEditLabelSemantics(
    private val editButtonLabel: String
) : (SemanticsPropertyReceiver) -> Unit by {
    it.contentDescription = editButtonLabel
}
