/*
 * Renders a TMOTertiaryButtonWithChevron with the text "Third Button", and its click passes the
 * context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun ButtonGroupTertiaryPreviewA(context: Context) {
    TMOTertiaryButtonWithChevron(
        text = "Third Button",
        onClick = {
            showClickedToast(context, "Third Button")
        }
    )
}
