/*
 * Creates a fresh MutableState holding false on each invoke; nothing is shared between calls.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PromotionSectionBottomSheetState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
