/*
 * Renders three small-size links for a preview, each with a callback built from the held Context;
 * the last repeats the long label with enabled set to false.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content for small links.
 */
internal class LinkPreviewContent(private val context: Context) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Callbacks are new instances on every run of invoke, since nothing here remembers them.
        TMOLinkWithOnClick(
            text = "Learn More",
            onClick = LinkPreviewLearnMore(context),
            size = TMOLinkSize.SMALL,
        )
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LinkPreviewMaxChar(context),
            size = TMOLinkSize.SMALL,
        )
        // Disabled link: its click message must never appear.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = LinkPreviewShouldNotShow(context),
            enabled = false,
            size = TMOLinkSize.SMALL,
        )
    }
}
