/*
 * Builds view data for each color option, blanking missing fields and marking the option whose
 * name equals the selected SKU's color.
 */
@file:JvmName("ColorOptionKt")

package com.valsaro.commerce.domain.model

import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData

@Suppress("ComplexMethod")
fun List<ColorOption>.accessoryToColorOptionViewData(selectedSku: Sku?): List<ColorOptionViewData> {
    // If selectedSku is null, any option with a null name counts as selected.
    return map { colorOption ->
        // The fourth constructor parameter keeps its default value.
        ColorOptionViewData(
            colorOption.imagePath.orEmpty(),
            colorOption.name.orEmpty(),
            colorOption.name == selectedSku?.color
        )
    }
}
