/*
 * Draws a primary button labelled "First Button" whose click goes to a
 * TMOButtonGroupAlt4PrimaryClick built from the same context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupAlt4Primary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = TMOButtonGroupAlt4PrimaryClick(context)
        )
    }
}
