/*
 * Implements (Boolean) -> Unit by writing the argument straight into checkedState2, after which
 * readers of that state recompose.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

internal class ToggleCheckedLambda2(
    private val checkedState2: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedState2.value = checked
    }
}
