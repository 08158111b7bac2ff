/*
 * Dismiss handler that hides the specification sheet by setting the visibility flag it was built
 * with back to false, without sending any event.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.MutableState

internal class AccessoriesAttributesSpecificationDismiss(private val  specificationBottomSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        specificationBottomSheetState.value = false
    }
}
