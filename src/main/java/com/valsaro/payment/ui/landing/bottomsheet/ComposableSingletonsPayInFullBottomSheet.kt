package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.runtime.Composable

// Shared composable lambdas for the pay in full bottom sheet.
object ComposableSingletonsPayInFullBottomSheet {
    /**
     * Both lambdas build a new sample quote on each composition and pass a no-op callback.
     */
    val payInFullContent: @Composable () -> Unit = {
        PayInFullBottomSheetContent(sampleRestorationQuote(), {})
    }

    val payInFullSheet: @Composable () -> Unit = {
        PayInFullBottomSheet(sampleRestorationQuote(), {})
    }
}
