/*
 * A callback object that stores every Boolean it is invoked with in checkedState1, so composables
 * reading that state recompose.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

internal class ToggleCheckedLambda1(
    private val checkedState1: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedState1.value = checked
    }
}
