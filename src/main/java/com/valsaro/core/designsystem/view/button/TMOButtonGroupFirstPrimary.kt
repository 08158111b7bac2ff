/*
 * Draws a primary button labelled "First Button" whose click goes to a
 * TMOButtonGroupFirstPrimaryClick built from the same context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupFirstPrimary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = TMOButtonGroupFirstPrimaryClick(context)
        )
    }
}
