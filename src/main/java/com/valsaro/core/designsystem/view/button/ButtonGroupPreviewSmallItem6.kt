/*
 * Renders a tertiary button with a chevron labelled "Third Button"; each call to invoke builds a
 * new click handler from the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class ButtonGroupPreviewSmallItem6(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "Third Button",
            onClick = ButtonGroupPreviewSmallItem6Click(context),
        )
    }
}
