/*
 * Renders a primary button labelled "First Button"; each call to invoke builds a new click handler
 * from the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class ButtonGroupPreviewSmallItem7(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = ButtonGroupPreviewSmallItem7Click(context),
        )
    }
}
