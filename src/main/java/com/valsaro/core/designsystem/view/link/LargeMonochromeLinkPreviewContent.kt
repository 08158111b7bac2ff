/*
 * Renders the same three large links as LargeLinkPreviewContent but with the MONOCHROME color
 * scheme, each bound to its own callback built from the held Context. The first two keep the
 * default enabled state; the third sets enabled to false on the long-label link.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content for large monochrome links.
 */
internal class LargeMonochromeLinkPreviewContent(private val context: Context) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // colorScheme is the only argument that differs from the matching call in
        // LargeLinkPreviewContent.
        TMOLinkWithOnClick(
            text = "Learn More",
            onClick = LargeMonochromeLinkPreviewLearnMore(context),
            size = TMOLinkSize.LARGE,
            colorScheme = TMOLinkColorScheme.MONOCHROME
        )
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LargeMonochromeLinkPreviewMaxChar(context),
            size = TMOLinkSize.LARGE,
            colorScheme = TMOLinkColorScheme.MONOCHROME
        )
        // Disabled link: its click message must never appear.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LargeMonochromeLinkPreviewShouldNotShow(context),
            enabled = false,
            size = TMOLinkSize.LARGE,
            colorScheme = TMOLinkColorScheme.MONOCHROME
        )
    }
}
