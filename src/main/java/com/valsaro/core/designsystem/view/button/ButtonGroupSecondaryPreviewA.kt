/*
 * Renders a TMOSecondaryButton labelled "First Button", and its click passes the supplied context
 * and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupSecondaryPreviewA(context: Context) {
    TMOSecondaryButton(
        text = "First Button",
        onClick = {
            showClickedToast(context, "First Button")
        }
    )
}
