/*
 * Renders a TMOSecondaryButton titled "Second Button" whose click calls showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupSecondaryPreviewC(context: Context) {
    TMOSecondaryButton(
        text = "Second Button",
        onClick = {
            showClickedToast(context, "Second Button")
        }
    )
}
