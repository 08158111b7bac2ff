/*
 * Places a full-width small checkbox into a column whose checked state is owned by the caller.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The ColumnScope receiver limits calls to a Column's content, and the caller decides the initial
 * value and whether it survives recomposition.
 */
@Composable
internal fun ColumnScope.TMOCheckboxPreviewScenario6Content(
    checkedState: MutableState<Boolean>
) {
    val modifier = Modifier.fillMaxWidth()
    // Each toggle writes into the caller's state, and checked reads it back.
    TMOCheckboxSmall(
        label = "I accept the terms and conditions",
        onCheckedChange = { isChecked -> checkedState.value = isChecked },
        checked = checkedState.value,
        modifier = modifier,
    )
}
