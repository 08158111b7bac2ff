/*
 * Builds a semantics lambda that reads the title and the order number together as one content
 * description.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets title and order number as content description
 */
private class OrderTitleSemanticsAction(
    private val title: String,
    private val orderNumber: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // They are joined by a single space, so the title "Order" and the number "123" give "Order
        // 123".
        semantics.contentDescription = "$title $orderNumber"
    }
}
