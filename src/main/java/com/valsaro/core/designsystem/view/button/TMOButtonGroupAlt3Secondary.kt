/*
 * Draws a secondary button labelled "Second Button"; each call of invoke wraps the context in a
 * new TMOButtonGroupAlt3SecondaryClick for its click.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupAlt3Secondary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = TMOButtonGroupAlt3SecondaryClick(context)
        )
    }
}
