/*
 * Composes one secondary button; a click passes its label to showClickedToast on the stored
 * Context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem3(private val context: Context) {

    @Composable
    operator fun invoke() {
        // The toast text matches the visible text, so both must change together.
        TMOSecondaryButton(
            text = "Second Button",
            onClick = { context.showClickedToast("Second Button") }
        )
    }
}
