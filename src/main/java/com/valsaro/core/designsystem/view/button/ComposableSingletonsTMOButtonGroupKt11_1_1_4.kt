/*
 * Calling an instance like a function shows a secondary button titled First Button, whose click
 * passes the stored context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11_1_1_4(private val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(text = "First Button", onClick = { showClickedToast(context, "First Button") })
    }
}
