/*
 * Acts as a (Boolean) -> Unit callback that copies the received value into checkedState4, which
 * triggers recomposition of its readers.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

internal class ToggleCheckedLambda4(
    private val checkedState4: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedState4.value = checked
    }
}
