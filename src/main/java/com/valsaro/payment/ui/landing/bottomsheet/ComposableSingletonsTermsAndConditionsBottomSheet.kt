package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.runtime.Composable

// Shared composable lambdas for the terms and conditions bottom sheet.
object ComposableSingletonsTermsAndConditionsBottomSheet {
    /**
     * Draws nothing, for slots that must be filled with some content.
     */
    val emptyContent: @Composable () -> Unit = {}
}
