/*
 * Composable that shows a link labelled "Link", with its click behaviour written inline.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
private fun LinkContent(
    context: Context,
) {

    TMOLinkWithOnClick(
        text = "Link",
        onClick = {
            showClickedToast(context, "Link")
        }
    )
}
