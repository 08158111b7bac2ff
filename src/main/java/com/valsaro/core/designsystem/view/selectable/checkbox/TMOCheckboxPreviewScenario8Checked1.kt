/*
 * Acts as a (Boolean) -> Unit callback that writes each argument it gets into one held
 * MutableState.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.MutableState

internal class TMOCheckboxPreviewScenario8Checked1(
    private val checkedState1: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState1.value = checked
    }
}
