/*
 * Invoking an instance in composition renders a TMOLinkWithOnClick with text "Link"; the click
 * lambda captures the stored context and passes it, with "Link", to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

private class TMOButtonGroupLinkA(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") },
        )
    }
}
