/*
 * Calling an instance inside composition emits a TMOSecondaryButton labelled "First Button"; its
 * click hands the stored context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupFirstA(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
