/*
 * Keeps a Context and renders a "First Button" primary button that reports its clicks with it.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonSlot2(private val context: Context) {
    /**
     * The operator form means callers write slot() inside composable content instead of naming
     * invoke.
     */
    @Composable
    operator fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
