/*
 * Returns a composable lambda that draws a secondary button labelled "First Button", showing a
 * clicked toast through the captured context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private fun ButtonGroupSlot4(context: Context): @Composable () -> Unit = {
    TMOSecondaryButton(
        text = "First Button",
        onClick = { showClickedToast(context, "First Button") },
    )
}
