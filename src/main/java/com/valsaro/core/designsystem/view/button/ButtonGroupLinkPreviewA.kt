/*
 * Renders one TMOLinkWithOnClick labelled "Link" whose click handler calls showClickedToast with
 * the caller's context and that same label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
fun ButtonGroupLinkPreviewA(context: Context) {
    TMOLinkWithOnClick(
        text = "Link",
        onClick = { showClickedToast(context, "Link") })
}
