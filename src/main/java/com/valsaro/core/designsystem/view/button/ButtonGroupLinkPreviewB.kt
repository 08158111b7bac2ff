/*
 * Composes a single TMOLinkWithOnClick with the text "Link" for a button group preview.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
fun ButtonGroupLinkPreviewB(context: Context) {
    // The click lambda captures the context parameter, so every click reuses the Context passed
    // in.
    TMOLinkWithOnClick(
        text = "Link",
        onClick = {
            showClickedToast(context, "Link")
        }
    )
}
