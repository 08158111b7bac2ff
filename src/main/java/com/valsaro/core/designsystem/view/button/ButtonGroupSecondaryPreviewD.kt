/*
 * Composes a single TMOSecondaryButton reading "First Button".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupSecondaryPreviewD(context: Context) {
    TMOSecondaryButton(
        text = "First Button",
        onClick = {
            showClickedToast(context, "First Button")
        }
    )
}
