/*
 * Shows amountDueCardsLambda for previews with TWTheme supplied.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWTheme

/**
 * Preview content wrapped in the TWorld theme.
 */
@Composable
private fun TotalAmountPreview() {
    // The theme is provided first because the cards read LocalTWTheme.current for their colours.
    CompositionLocalProvider(LocalTWTheme provides TWTheme) {
        amountDueCardsLambda()
    }
}
