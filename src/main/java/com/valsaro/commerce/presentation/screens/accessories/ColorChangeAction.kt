/*
 * Binds one product family to the screen's event handler as a function of the chosen colour,
 * turning each call into an OnColorChange event.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo

private class ColorChangeAction(
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val productFamilyInfo: ProductFamilyInfo
) : (String) -> Unit {
    override fun invoke(selectedColor: String) {
        onEvent(AccessoriesEvent.OnColorChange(productFamilyInfo, selectedColor))
    }
}
