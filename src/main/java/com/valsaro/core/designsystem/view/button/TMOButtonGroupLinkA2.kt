/*
 * The composable invoke operator draws a TMOLinkWithOnClick labelled "Link", and each click calls
 * showClickedToast with the held context and that same label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

private class TMOButtonGroupLinkA2(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") },
        )
    }
}
