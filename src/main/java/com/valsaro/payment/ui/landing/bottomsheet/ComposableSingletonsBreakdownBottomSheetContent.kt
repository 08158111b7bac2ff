package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.paymentinterface.util.formatAmount

// Shared composable lambdas for the breakdown bottom sheet content.
object ComposableSingletonsBreakdownBottomSheetContent {
    val lineItem: @Composable LazyItemScope.() -> Unit = {
        LineItem("description", "\$" + 100.0.formatAmount())
    }

    val lineItemWithSubtext: @Composable LazyItemScope.() -> Unit = {
        LineItem("description", "\$" + 100.0.formatAmount(), subtext = "subtext")
    }

    /**
     * Both rows go in as separate lazy items under one total, so the sheet shows a plain row and a
     * row with subtext.
     */
    val breakdownContent: @Composable () -> Unit = {
        BreakdownBottomSheetContent("Title", "\$" + 100.0.formatAmount(), {}) {
            item(content = lineItem)
            item(content = lineItemWithSubtext)
        }
    }
}
