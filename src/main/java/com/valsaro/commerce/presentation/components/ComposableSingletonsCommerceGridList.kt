/*
 * Holds fixed composable lambdas for a sample vertical grid: gridListLambda fills a
 * CommerceGridList with cells drawn by gridItemLambda, and each cell is a disabled color radio
 * button.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.commerce.presentation.components.radiobutton.CommerceColorRadioButton

// File: ComposableSingletonsCommerceGridList.kt
internal val gridItemLambda: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = {
    CommerceColorRadioButton(
        name = "Color 1",
        imageUrl = "https://cdn.shop.example/images/products/Apple-iPhone-15-Pro-Natural-Titanium/Apple-iPhone-15-Pro-Natural-Titanium.gif",
        enabled = false,
        onClick = {},
    )
}

internal val gridListLambda: @Composable () -> Unit = {
    CommerceGridList(
        modifier = Modifier,
        type = CommerceGridType.VERTICAL_GRID,
    ) {
        // Each of the ten cells receives its index, but gridItemLambda ignores it, so every cell
        // shows the same button.
        items(count = 10, itemContent = gridItemLambda)
    }
}
