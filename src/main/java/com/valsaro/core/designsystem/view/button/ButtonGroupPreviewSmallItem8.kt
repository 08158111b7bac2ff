/*
 * Renders a secondary button labelled "Second Button"; each call to invoke builds a new click
 * handler from the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class ButtonGroupPreviewSmallItem8(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = ButtonGroupPreviewSmallItem8Click(context),
        )
    }
}
