/*
 * Composes a secondary button labelled "Second Button" whose click shows a clicked toast with that
 * label through the given context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
private fun buttonGroup7Content5(context: Context) {
    TMOSecondaryButton(
        text = "Second Button",
        onClick = { context.showClickedToast("Second Button") },
    )
}
