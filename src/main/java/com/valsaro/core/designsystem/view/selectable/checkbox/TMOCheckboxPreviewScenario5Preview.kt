/*
 * Previews a full-width small checkbox under a chosen preview style, with a label longer than the
 * other scenarios use. Its checked value sits in saveable state that starts false and is updated
 * by the change callback.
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
private fun TMOCheckboxPreviewScenario5(
    style: PreviewStyle
) {
    val checkedState = rememberSaveable { mutableStateOf(false) }
    PreviewTheme(
        style = style
    ) {
        // Only the longer label differs from the plain scenario, so this preview isolates how the
        // label is laid out.
        TMOCheckboxSmall(
            label = "I accept the terms and conditions and I agree to the privacy policy",
            onCheckedChange = { isChecked -> checkedState.value = isChecked },
            checked = checkedState.value,
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
