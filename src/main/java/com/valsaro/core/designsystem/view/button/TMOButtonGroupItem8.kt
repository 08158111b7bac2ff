/*
 * Composes a secondary button that, on click, forwards its own "Second Button" label to
 * showClickedToast on the stored Context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem8(private val context: Context) {

    @Composable
    operator fun invoke() {
        // The string appears twice; keep the shown text and the toast text in sync.
        TMOSecondaryButton(
            text = "Second Button",
            onClick = { context.showClickedToast("Second Button") }
        )
    }
}
