/*
 * Creates a new promotion sheet visibility state on each invoke, starting as hidden.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PromotionListBottomSheetState {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
