/*
 * Composes a clickable link rather than a button, labelled "Link", whose click passes that label
 * to showClickedToast on the Context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

class TMOButtonGroupItem9(private val context: Context) {

    @Composable
    operator fun invoke() {
        // Unlike the button components, TMOLinkWithOnClick is imported from the link package.
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { context.showClickedToast("Link") }
        )
    }
}
