/*
 * Draws a secondary button labelled "Second Button"; each call of invoke wraps the context in a
 * new TMOButtonGroupSecondSecondaryClick for its click.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupSecondSecondary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(
            text = "Second Button",
            onClick = TMOButtonGroupSecondSecondaryClick(context)
        )
    }
}
