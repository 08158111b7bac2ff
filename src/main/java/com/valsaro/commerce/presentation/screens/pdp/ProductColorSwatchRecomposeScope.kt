/*
 * Wraps a ProductColorSwatch call with the given state and color callback in a composable lambda,
 * so it can be passed as content.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData

internal fun ProductColorSwatchRecomposeScope(
    state: ProductDetailState,
    onColorChange: (ColorOptionViewData) -> Unit,
): @Composable () -> Unit =
    {
        ProductColorSwatch(
            state = state,
            onColorChange = onColorChange
        )
    }
