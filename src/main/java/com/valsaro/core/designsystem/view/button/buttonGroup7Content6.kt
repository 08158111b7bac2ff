/*
 * Composes a tertiary button with a chevron labelled "Third Button" whose click shows a clicked
 * toast with that label through the given context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
private fun buttonGroup7Content6(context: Context) {
    TMOTertiaryButtonWithChevron(
        text = "Third Button",
        onClick = { context.showClickedToast("Third Button") },
    )
}
