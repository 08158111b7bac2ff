/*
 * Each call creates a new mutable state whose error message starts empty.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.mutableStateOf

internal object RadioButtonCheckSortByPriceErrorMessageState {

    operator fun invoke() = mutableStateOf("")
}
