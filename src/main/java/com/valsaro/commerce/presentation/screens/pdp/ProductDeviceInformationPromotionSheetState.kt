/*
 * Factory for the promotion sheet's visibility flag; each call returns a new state that starts
 * hidden.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ProductDeviceInformationPromotionSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
