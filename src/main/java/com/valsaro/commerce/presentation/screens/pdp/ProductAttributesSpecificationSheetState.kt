package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state of the specification bottom sheet: hidden.
internal object ProductAttributesSpecificationSheetState : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state that starts hidden.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
