/*
 * Turns one MutableState into a (Boolean) -> Unit callback that assigns each passed value to it.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.MutableState

internal class TMOCheckboxPreviewScenario8Checked4(
    private val checkedState4: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState4.value = checked
    }
}
