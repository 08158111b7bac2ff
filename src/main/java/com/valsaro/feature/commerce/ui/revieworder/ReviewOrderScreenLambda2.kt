package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable

// Runs ReviewOrderScreen again when its scope is recomposed.
internal class ReviewOrderScreenLambda2(
    private val viewModel: ReviewOrderViewModel
) {
    @Composable
    operator fun invoke() {
        // Passes the same view model on every restart.
        ReviewOrderScreen(viewModel)
    }
}
