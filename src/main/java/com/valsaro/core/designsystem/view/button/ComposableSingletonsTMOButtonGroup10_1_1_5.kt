/*
 * Slot content that keeps a caller-supplied Context. When invoked during composition, it draws a
 * tertiary button with a chevron, labelled "Second Button", whose click toasts that same label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroup10_1_1_5(
    val context: Context,
) {

    @Composable
    operator fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "Second Button",
            onClick = {
                context.showClickedToast("Second Button")
            },
        )
    }
}
