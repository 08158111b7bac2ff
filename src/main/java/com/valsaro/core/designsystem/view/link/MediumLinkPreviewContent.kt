/*
 * Renders three medium-size links for a preview, each bound to its own callback built from the
 * held Context. The first two keep the default enabled state; the third repeats the long label
 * with enabled set to false.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content for medium links.
 */
internal class MediumLinkPreviewContent(private val context: Context) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        TMOLinkWithOnClick(
            text = "Learn More",
            onClick = MediumLinkPreviewLearnMore(context),
            size = TMOLinkSize.MEDIUM,
        )
        // Long label with a short callback message, "Max char".
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = MediumLinkPreviewMaxChar(context),
            size = TMOLinkSize.MEDIUM,
        )
        // Disabled link: its click message must never appear.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = MediumLinkPreviewShouldNotShow(context),
            enabled = false,
            size = TMOLinkSize.MEDIUM,
        )
    }
}
