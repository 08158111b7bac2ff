/*
 * Composable wrapper that captures the color list and the color-change callback and renders
 * AccessoriesColorSection with them when invoked; it holds no state of its own.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData

internal class AccessoriesColorSectionUpdate(
    private val colorList: List<ColorOptionViewData>,
    private val onColorChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        AccessoriesColorSection(
            colorList = colorList,
            onColorChange = onColorChange
        )
    }
}
