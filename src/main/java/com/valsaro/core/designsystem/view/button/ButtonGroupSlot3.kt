/*
 * Returns a composable lambda that draws a tertiary chevron button labelled "Third Button",
 * showing a clicked toast through the captured context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private fun ButtonGroupSlot3(context: Context): @Composable () -> Unit = {
    TMOTertiaryButtonWithChevron(
        text = "Third Button",
        onClick = { showClickedToast(context, "Third Button") },
    )
}
