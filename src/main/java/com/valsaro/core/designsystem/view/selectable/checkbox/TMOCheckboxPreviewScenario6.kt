/*
 * Renders a themed checkbox preview scenario whose checked flag is created here and handed, as a
 * state object, to the content composable.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOCheckboxPreviewScenario6(
    style: PreviewStyle,
) {
    // rememberSaveable keeps the flag across recomposition and saved-state restore; it starts
    // unchecked.
    val checkedState = rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        TMOCheckboxPreviewScenario6Content(checkedState)
    }
}
