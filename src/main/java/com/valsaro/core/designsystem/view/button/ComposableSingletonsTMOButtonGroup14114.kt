/*
 * Renders an inline link labelled Link whose click handler uses the context kept from construction
 * to pass that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

internal class ComposableSingletonsTMOButtonGroup14114(private val context: Context) {
    @Composable
    fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") }
        )
    }
}
