/*
 * Close handler for the promotion list bottom sheet: invoking it sets the shared visibility flag
 * to false.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

class ProductDeviceInformationDismissLambda(private val promotionListBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        promotionListBottomSheet.value = false
    }
}
