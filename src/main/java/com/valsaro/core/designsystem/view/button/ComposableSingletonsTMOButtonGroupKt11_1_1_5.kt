/*
 * Calling an instance shows a tertiary button with a chevron, titled Second Button, whose click
 * passes the stored context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11_1_1_5(private val context: Context) {
    @Composable
    operator fun invoke() {
        TMOTertiaryButtonWithChevron(text = "Second Button", onClick = { showClickedToast(context, "Second Button") })
    }
}
