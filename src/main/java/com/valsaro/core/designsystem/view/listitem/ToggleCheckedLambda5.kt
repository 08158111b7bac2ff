/*
 * Writes each Boolean passed to invoke into checkedState5, so any composable reading that state
 * recomposes on change.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

internal class ToggleCheckedLambda5(
    private val checkedState5: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedState5.value = checked
    }
}
