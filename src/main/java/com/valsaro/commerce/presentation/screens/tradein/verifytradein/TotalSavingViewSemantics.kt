/*
 * A single shared semantics block that sets no properties; invoking it leaves the receiver
 * unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TotalSavingViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) = Unit
}
