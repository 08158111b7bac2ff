/*
 * Draws a primary button labelled "First Button" whose click goes to a
 * TMOButtonGroupAlt2PrimaryClick built from the same context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

private class TMOButtonGroupAlt2Primary(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = TMOButtonGroupAlt2PrimaryClick(context)
        )
    }
}
