/*
 * Semantics block for the device card that, unlike the promotion heading objects, leaves the
 * receiver untouched.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TradeInDeviceCardSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No semantics properties are set here.
    }
}
