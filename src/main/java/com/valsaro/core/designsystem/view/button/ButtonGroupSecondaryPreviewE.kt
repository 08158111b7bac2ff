/*
 * Draws one TMOSecondaryButton labelled "First Button".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupSecondaryPreviewE(context: Context) {
    TMOSecondaryButton(
        text = "First Button",
        onClick = {
            showClickedToast(context, "First Button")
        }
    )

}
