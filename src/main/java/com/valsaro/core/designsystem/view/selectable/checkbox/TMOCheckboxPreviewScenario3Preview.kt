/*
 * Renders a small checkbox with a link object inside the preview theme for the given style. The
 * checked value lives in saveable local state that the change callback updates, so the preview
 * responds to clicks.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
private fun TMOCheckboxPreviewScenario3(
    style: PreviewStyle
) {
    // The state starts unchecked, and rememberSaveable keeps it across recomposition and
    // saved-instance restore.
    val checkedState = rememberSaveable { mutableStateOf(false) }
    PreviewTheme(
        style = style
    ) {
        TMOCheckboxSmall(
            label = "I accept the terms and conditions",
            onCheckedChange = { isChecked -> checkedState.value = isChecked },
            checked = checkedState.value,
            link = TMOCheckboxLink(),
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
