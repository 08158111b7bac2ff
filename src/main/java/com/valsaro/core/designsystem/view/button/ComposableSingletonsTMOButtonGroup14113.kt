/*
 * Renders a chevron tertiary button labelled First Button; the stored context lets its click hand
 * that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroup14113(private val context: Context) {
    @Composable
    fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") }
        )
    }
}
