/*
 * Previews a small, full-width checkbox with a long consent label, wired so each tap updates a
 * locally saved checked flag.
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
fun TMOCheckboxPreviewScenario7(
    style: PreviewStyle,
) {
    // Starts false; rememberSaveable keeps the value across recomposition and saved-state restore.
    val checkedState = rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        // The checkbox only shows checkedState.value, so the callback must write the new value
        // back or taps would leave it unchanged.
        TMOCheckboxSmall(
            "I accept the terms and conditions and I agree to the privacy policy",
            checked = checkedState.value,
            onCheckedChange = { checkedState.value = it },
            modifier = Modifier.fillMaxWidth(1f),
            link = TMOCheckboxLink(),
            enabled = true
        )
    }
}
