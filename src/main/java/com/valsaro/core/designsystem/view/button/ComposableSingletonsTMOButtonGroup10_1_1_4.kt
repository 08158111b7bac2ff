/*
 * Slot content that keeps a caller-supplied Context. When invoked during composition, it draws a
 * secondary button labelled "First Button" whose click shows a toast with that same label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroup10_1_1_4(
    val context: Context,
) {

    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "First Button",
            onClick = {
                context.showClickedToast("First Button")
            },
        )
    }
}
