/*
 * Returns a row-item lambda that draws one color option as a radio option, chosen from colorList
 * by the index the caller passes, so the caller decides how many items appear.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.presentation.components.radiobutton.CommerceColorRadioOption

/**
 * An option shows as selected when its name equals selectedColor, and it is enabled only if it can
 * be purchased. An index outside colorList throws. weight(1f) splits the row width equally among
 * the items.
 */
internal fun ProductColorSwatchItem(
    colorList: List<ColorOptionViewData>,
    selectedColor: String,
    onColorChange: (ColorOptionViewData) -> Unit
): @Composable RowScope.(Int, Modifier) -> Unit = { index, modifier ->
    val colorOptionViewData = colorList[index]
    CommerceColorRadioOption(
        modifier = modifier.fillMaxWidth(1f).weight(1f),
        colorName = colorOptionViewData.name,
        colorUrl = colorOptionViewData.swatchUrl,
        enabled = colorOptionViewData.canBePurchased,
        isSelected = selectedColor == colorOptionViewData.name,
        isSelectable = true,
        onClick = { onColorChange(colorOptionViewData) }
    )
}
