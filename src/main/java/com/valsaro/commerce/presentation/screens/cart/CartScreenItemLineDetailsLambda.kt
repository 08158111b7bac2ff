/*
 * Renders the purchase-summary line details for a lazy list item, then emits a column with a
 * themed background that holds only a small spacer. The cart state is captured once in the
 * constructor and read on each composition. The class declares no function supertype, so callers
 * invoke it directly with an item scope rather than passing it where a content lambda is expected.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.commerce.presentation.components.CartPurchaseSummaryViewLineDetails

internal class CartScreenItemLineDetailsLambda(
    private val state: CartState,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        CartPurchaseSummaryViewLineDetails(state)
        // The background colour is read from the current theme composition local, so the gap
        // follows theme changes; RectangleShape gives square corners.
        Column(
            modifier = Modifier.background(
                LocalTWTheme.current.currentColours.surfaces.primary,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Only child of the column, so the column's height is the theme's smallSpacing value.
            Spacer(modifier = Modifier.height(TWValues.spacings.smallSpacing))
        }
    }
}
