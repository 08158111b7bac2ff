/*
 * Renders three large-size links into a preview column, each given a new click callback built from
 * the one Context it holds. The second and third links share the longer label; only the third sets
 * enabled to false.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content for large links.
 */
internal class LargeLinkPreviewContent(private val context: Context) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        TMOLinkWithOnClick(
            text = "Learn More",
            onClick = LargeLinkPreviewLearnMore(context),
            size = TMOLinkSize.LARGE,
        )
        // The label text is what this link exercises; its callback reports the short "Max char"
        // instead of the full text.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LargeLinkPreviewMaxChar(context),
            size = TMOLinkSize.LARGE,
        )
        // Disabled link: its click message must never appear.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LargeLinkPreviewShouldNotShow(context),
            enabled = false,
            size = TMOLinkSize.LARGE,
        )
    }
}
