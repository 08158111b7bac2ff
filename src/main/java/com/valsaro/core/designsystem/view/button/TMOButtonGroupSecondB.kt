/*
 * Calling an instance inside composition emits a TMOSecondaryButton labelled "Second Button", and
 * its click sends the stored context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupSecondB(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = { showClickedToast(context, "Second Button") },
        )
    }
}
