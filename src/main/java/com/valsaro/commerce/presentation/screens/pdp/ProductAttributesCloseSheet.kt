/*
 * A callback that hides the specification bottom sheet by setting its visibility state to false.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

internal class ProductAttributesCloseSheet(
    private val specificationBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        specificationBottomSheet.value = false
    }
}
