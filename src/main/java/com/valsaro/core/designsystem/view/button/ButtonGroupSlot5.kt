/*
 * Returns a composable lambda that draws a tertiary chevron button labelled "Second Button",
 * showing a clicked toast through the captured context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private fun ButtonGroupSlot5(context: Context): @Composable () -> Unit = {
    TMOTertiaryButtonWithChevron(
        text = "Second Button",
        onClick = { showClickedToast(context, "Second Button") },
    )
}
