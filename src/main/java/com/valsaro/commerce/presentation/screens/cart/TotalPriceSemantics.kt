/*
 * Sets one content description made of the label and the total price joined by a single space; for
 * example, "Total" and "$42.00" are read as "Total $42.00".
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TotalPriceSemantics(
    private val label: String,
    private val totalPrice: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = label + " " + totalPrice
    }
}
