/*
 * An instance called from composition shows a TMOSecondaryButton reading "First Button"; clicking
 * it calls showClickedToast with the captured context and the same label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupFirstB3(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
