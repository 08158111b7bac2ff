/*
 * The composable invoke operator renders a TMOTertiaryButtonWithChevron titled "Second Button";
 * each click calls showClickedToast with the held context and that same title.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupSecondB2(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "Second Button",
            onClick = { showClickedToast(context, "Second Button") },
        )
    }
}
