/*
 * Builds the lazy-list item that holds the purchase summary body: a top gap, then the lines and
 * totals from the captured PurchaseSummaryState, then a block with the primary background that
 * holds a medium spacer.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.core.designsystem.theme.TMOTheme

internal class PurchaseSummaryBottomSheetKtBottomSheetContentItem1(
    private val state: PurchaseSummaryState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(TWValues.literal.spacingM))
        val modifier = Modifier.padding(start = TMOTheme.spacing.small)
        // Only the lines and totals are read from the state; the modifier adds small start padding
        // to the details.
        PurchaseSummaryDetails(modifier, state.lines, state.totals)
        // This trailing column paints the same primary background color as the sticky header, so
        // the bottom spacing sits on that color rather than on whatever lies behind the list.
        Column(
            modifier = Modifier.background(LocalTWTheme.current.colors.background.primary, RectangleShape)
        ) {
            SpacerView(TMOTheme.spacing.medium)
        }
    }
}
