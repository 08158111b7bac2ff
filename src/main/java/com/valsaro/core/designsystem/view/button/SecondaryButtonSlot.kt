/*
 * Keeps a Context and renders a "Second Button" secondary button whose clicks are reported through
 * it.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class SecondaryButtonSlot(private val context: Context) {
    /**
     * The operator form lets callers write slot() inside composable content.
     */
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = { showClickedToast(context, "Second Button") },
        )
    }
}
