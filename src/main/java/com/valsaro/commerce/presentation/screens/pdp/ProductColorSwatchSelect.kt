/*
 * A no-argument click callback bound to one color option. Invoking it passes that color to
 * onColorChange.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData

private class ProductColorSwatchSelect(
    private val onColorChange: (ColorOptionViewData) -> Unit,
    private val color: ColorOptionViewData
) : () -> Unit {
    override fun invoke() {
        onColorChange(color)
    }
}
