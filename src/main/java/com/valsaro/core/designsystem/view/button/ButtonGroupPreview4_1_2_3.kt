/*
 * Renders a tertiary button with a chevron, labelled "First Button", whose click shows a "Next"
 * toast through the context supplied at construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ButtonGroupPreview4_1_2_3(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "First Button",
            onClick = { showClickedToast(context, "Next") }
        )
    }
}
