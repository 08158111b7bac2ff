/*
 * Sets the accessibility content description to the tax text exactly as given, overwriting any
 * description assigned earlier on the same receiver.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class DueTodayTaxSemantics(private val taxText: String) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = taxText
    }
}
