/*
 * Same behaviour as PromotionSectionDismissSheet: each invoke sets the wrapped MutableState to
 * false.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

internal class PromotionSectionDismissSheetAlt(
    private val viewPromotionBottomSheet: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        viewPromotionBottomSheet.value = false
    }
}
