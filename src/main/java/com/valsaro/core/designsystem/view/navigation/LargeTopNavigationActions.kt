/*
 * Picks the one trailing action that a large top navigation preview shows, using three flags fixed
 * at construction. Each button gets a click object that holds the same Context, so a tap shows a
 * toast naming that control.
 */
package com.valsaro.core.designsystem.view.navigation

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOIconButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

internal class LargeTopNavigationActions(
    private val hasIconButton: Boolean,
    private val hasSingleLineTertiaryButton: Boolean,
    private val hasMultiLineTertiaryButton: Boolean,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The flags are checked in order and only the first true one renders. With all three true
        // only the close icon appears, and with none true the slot stays empty.
        if (hasIconButton) {
            TMOIconButton(
                icon = TMOIcon.CLOSE_OUTLINED,
                contentDescription = "Close",
                onClick = TopNavigationCloseClick(context = context)
            )
        } else if (hasSingleLineTertiaryButton) {
            TMOTertiaryButtonWithChevron(
                text = "Action",
                onClick = TopNavigationActionClick(context = context)
            )
        } else if (hasMultiLineTertiaryButton) {
            // Half the row width keeps the long label narrow enough to wrap onto several lines.
            TMOTertiaryButtonWithChevron(
                text = "Action that wraps onto multiple lines",
                onClick = LargeTopNavigationMultiLineActionClick(context = context),
                modifier = Modifier.fillMaxWidth(fraction = 0.5f)
            )
        }
    }
}
