/*
 * Calling an instance shows a tertiary button with a chevron, titled Third Button, whose click
 * passes the stored context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11_1_1_3(private val context: Context) {
    @Composable
    operator fun invoke() {
        TMOTertiaryButtonWithChevron(text = "Third Button", onClick = { showClickedToast(context, "Third Button") })
    }
}
