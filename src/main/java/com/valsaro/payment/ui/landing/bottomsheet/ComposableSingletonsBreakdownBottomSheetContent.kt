/*
 * Holds composable lambdas that build a breakdown sheet from fixed sample values, with the title,
 * total and each row's amount shown as a dollar sign followed by formatAmount(100.0).
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.paymentinterface.util.formatAmount

// Shared composable lambdas for the breakdown bottom sheet content.
object ComposableSingletonsBreakdownBottomSheetContent {
    val lineItem: @Composable LazyItemScope.() -> Unit = {
        LineItem("description", "\$" + formatAmount(100.0))
    }

    val lineItemWithSubtext: @Composable LazyItemScope.() -> Unit = {
        LineItem("description", "\$" + formatAmount(100.0), subtext = "subtext")
    }

    val breakdownContent: @Composable () -> Unit = {
        BreakdownBottomSheetContent("Title", "\$" + formatAmount(100.0), {}) {
            // Items appear in call order, so the row without subtext comes first and the row with
            // subtext follows it.
            item(content = lineItem)
            item(content = lineItemWithSubtext)
        }
    }
}
