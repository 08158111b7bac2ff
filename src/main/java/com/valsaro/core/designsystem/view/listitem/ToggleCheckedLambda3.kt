/*
 * Each invoke overwrites checkedState3 with the given Boolean, so composables observing that state
 * recompose with the new value.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

internal class ToggleCheckedLambda3(
    private val checkedState3: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedState3.value = checked
    }
}
