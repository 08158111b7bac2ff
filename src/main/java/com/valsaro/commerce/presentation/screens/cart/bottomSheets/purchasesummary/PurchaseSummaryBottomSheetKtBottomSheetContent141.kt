/*
 * Marks the semantics node it is applied to as a heading, letting accessibility services move
 * between headings.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object PurchaseSummaryBottomSheetKtBottomSheetContent141 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
