/*
 * Composes one TMOSecondaryButton with the text "First Button" and wires onClick to
 * showClickedToast with the caller's context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupSecondaryPreviewB(context: Context) {
    TMOSecondaryButton(
        text = "First Button",
        onClick = {
            showClickedToast(context, "First Button")
        }
    )
}
