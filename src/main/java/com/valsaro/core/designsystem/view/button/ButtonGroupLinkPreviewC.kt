/*
 * Shows one "Link" item via TMOLinkWithOnClick, and clicking it hands the given context and the
 * "Link" label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
fun ButtonGroupLinkPreviewC(context: Context) {
    TMOLinkWithOnClick(
        text = "Link",
        onClick = { showClickedToast(context, "Link") }
    )
}
