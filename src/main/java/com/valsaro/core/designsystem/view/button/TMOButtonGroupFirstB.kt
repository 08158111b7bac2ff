/*
 * The composable invoke operator draws a TMOSecondaryButton with text "First Button", and each
 * click calls showClickedToast with the held context and that text.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupFirstB(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
