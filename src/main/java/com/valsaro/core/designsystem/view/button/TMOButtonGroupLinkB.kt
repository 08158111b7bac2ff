/*
 * The Context is used only by the click lambda; calling the instance from composition renders a
 * TMOLinkWithOnClick reading "Link" that reports clicks through showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

private class TMOButtonGroupLinkB(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") },
        )
    }
}
