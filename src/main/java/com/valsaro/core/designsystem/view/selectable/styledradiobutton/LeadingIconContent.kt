/*
 * Draws a radio option's status icon as a 16 dp Icon pinned to the centre of the end edge of the
 * caller's Box, tinted with the statusIcon content colour.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.iconPainter

internal class LeadingIconContent(
    private val status: TMOStyledRadioGroupStatus,
    private val contentColors: TMOStyledRadioButtonContentColors
) {
    /**
     * Takes the BoxScope explicitly because align is available only inside that scope, so this
     * must be called from within a Box.
     */
    @Composable
    fun Content(scope: BoxScope) {
        // A null content description leaves the icon unannounced by screen readers.
        Icon(
            painter = iconPainter(status.icon),
            contentDescription = null,
            modifier = with(scope) { Modifier.align(Alignment.CenterEnd) }
                .size(16.dp),
            tint = contentColors.statusIcon,
        )
    }
}
