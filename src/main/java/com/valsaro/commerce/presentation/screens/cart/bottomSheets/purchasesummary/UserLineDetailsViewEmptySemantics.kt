/*
 * Supplies one stateless semantics block that leaves its receiver unchanged, so the single
 * instance can be shared.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object UserLineDetailsViewEmptySemantics:(SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
