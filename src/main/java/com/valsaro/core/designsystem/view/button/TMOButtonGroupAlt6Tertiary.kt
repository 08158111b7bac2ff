/*
 * Draws a tertiary button with a chevron labelled "Third Button"; each call of invoke wraps the
 * context in a new TMOButtonGroupAlt6TertiaryClick.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupAlt6Tertiary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "Third Button",
            onClick = TMOButtonGroupAlt6TertiaryClick(context)
        )
    }
}
