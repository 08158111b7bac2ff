/*
 * Implements a (Boolean) -> Unit callback; each call overwrites the wrapped MutableState with its
 * argument.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.MutableState

internal class TMOCheckboxPreviewScenario8Checked3(
    private val checkedState3: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState3.value = checked
    }
}
