package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets no properties; the column's semantics modifier merges its descendants.
 */
internal object EditableTradeInDeviceColumnSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Being an object, every use passes the same lambda instance.
     */
    override fun invoke(s: SemanticsPropertyReceiver) = Unit
}
