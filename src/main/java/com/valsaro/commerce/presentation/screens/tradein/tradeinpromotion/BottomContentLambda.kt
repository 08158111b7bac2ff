/*
 * Packs the bottom-area inputs into a composable with no parameters, so BottomContent can be
 * passed where a plain composable slot is expected.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable

internal class BottomContentLambda(
    private val continueEnabled: Boolean,
    private val viewModel: TradeInPromotionViewModel,
    private val onPrimaryButtonClick: () -> Unit,
    private val onTertiaryButtonClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // continueEnabled is forwarded as enabled; every value is fixed when this object is built.
        BottomContent(
            enabled = continueEnabled,
            viewModel = viewModel,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onTertiaryButtonClick = onTertiaryButtonClick,
        )
    }
}
