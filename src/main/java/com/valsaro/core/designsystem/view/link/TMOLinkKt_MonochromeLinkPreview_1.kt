/*
 * Emits three monochrome links at SMALL size into a column: "Learn More", a maximum-length label,
 * and that label disabled. Clicks show toasts through the constructor's context rather than one
 * read from composition.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MonochromeLinkPreview_1(
    private val context: Context,
) {
    /**
     * Callable only with a ColumnScope receiver, such as inside a Column's content lambda.
     */
    @Composable
    fun ColumnScope.invoke() {
        TMOLinkWithOnClick(
            text = "Learn More",
            onClick = { context.showClickedToast("Learn More") },
            colorScheme = TMOLinkColorScheme.MONOCHROME,
            size = TMOLinkSize.SMALL
        )
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = { context.showClickedToast("Max char") },
            colorScheme = TMOLinkColorScheme.MONOCHROME,
            size = TMOLinkSize.SMALL
        )
        // Same text, scheme and size as the link above, with enabled set to false.
        TMOLinkWithOnClick(
            text = "This is the max char",
            onClick = { context.showClickedToast("This should not show") },
            enabled = false,
            colorScheme = TMOLinkColorScheme.MONOCHROME,
            size = TMOLinkSize.SMALL
        )
    }
}
