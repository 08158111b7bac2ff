/*
 * Composes one secondary button identical to TMOButtonGroupItem3: same label, and a click that
 * reports that label via the Context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem5(private val context: Context) {

    /**
     * Must be called from a composable scope, as the annotation requires.
     */
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = { context.showClickedToast("Second Button") }
        )
    }
}
