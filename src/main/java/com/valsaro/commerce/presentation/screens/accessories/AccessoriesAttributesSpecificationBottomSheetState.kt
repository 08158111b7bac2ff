/*
 * Factory for the specification bottom sheet's visibility flag; each invocation returns a new
 * observable Boolean state that starts at false, so the sheet starts hidden.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesAttributesSpecificationBottomSheetState :
    Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
