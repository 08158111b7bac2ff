/*
 * Renders a clickable link labelled "Link" rather than a button; each call to invoke builds a new
 * click handler from the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

class ButtonGroupPreviewSmallItem9(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = ButtonGroupPreviewSmallItem9Click(context),
        )
    }
}
