/*
 * Emits one color selector option per entry of the color list inside a TMOColorSelectorGroupScope,
 * and turns selecting an option into a callback carrying that color's name.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.core.designsystem.view.selectable.colorselector.TMOColorSelectorGroupScope
import com.valsaro.core.designsystem.view.selectable.colorselector.TMOColorSelectorOption

internal class AccessoriesColorSectionOptions(
    private val colorList: List<ColorOptionViewData>,
    private val onColorChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: TMOColorSelectorGroupScope) {
        // Options appear in list order; an empty list emits no options.
        colorList.forEach { color ->
            with(scope) {
                // Selection and displayed value both use the color name, so two entries with the
                // same name report the same value; colors that cannot be purchased are shown
                // disabled, and each swatch image loads from its URL.
                TMOColorSelectorOption(
                    scaledImagePainter = networkImagePainter(color.swatchUrl),
                    value = color.name,
                    selected = color.isSelected,
                    onSelect = { onColorChange(color.name) },
                    disabled = !color.canBePurchased,
                )
            }
        }
    }
}
