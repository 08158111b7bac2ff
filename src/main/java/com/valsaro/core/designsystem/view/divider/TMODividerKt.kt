/*
 * Draws a themed divider line. The style picks a color and a border width from the theme, and the
 * orientation picks the axis the line fills. The caller's modifier sizes an outer box that centers
 * the line.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TMODivider(
    modifier: Modifier = Modifier,
    style: TMODividerStyle = TMODividerStyle.DEFAULT,
    orientation: TMODividerOrientation = TMODividerOrientation.HORIZONTAL
) {
    val color = when (style) {
        TMODividerStyle.DEFAULT -> TMOTheme.colorScheme.dividers.default
        TMODividerStyle.STRONG -> TMOTheme.colorScheme.dividers.strong
        TMODividerStyle.BRANDED -> TMOTheme.colorScheme.dividers.branded
    }

    // Only BRANDED maps to thick, and DEFAULT and STRONG both fall through to thin.
    val thickness = when (style) {
        TMODividerStyle.BRANDED -> TMOTheme.borderScheme.thick
        else -> TMOTheme.borderScheme.thin
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // The thickness goes across the line, as height when horizontal and width when vertical,
        // while the other axis fills the space it is given.
        val line = when (orientation) {
            TMODividerOrientation.HORIZONTAL -> Modifier.fillMaxWidth().height(thickness)
            TMODividerOrientation.VERTICAL -> Modifier.fillMaxHeight().width(thickness)
        }

        Box(modifier = line.background(color))
    }
}
