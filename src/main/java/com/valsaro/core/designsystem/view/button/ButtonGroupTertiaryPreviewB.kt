/*
 * Composes one TMOTertiaryButtonWithChevron labelled "Second Button".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupTertiaryPreviewB(context: Context) {
    TMOTertiaryButtonWithChevron(
        text = "Second Button",
        onClick = {
            showClickedToast(context, "Second Button")
        }
    )
}
