/*
 * Draws one TMOIcon as a Material3 Icon inside a Row. Its size and tint come from TMOTheme's
 * spacing and color schemes.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

private class IconsPreviewsRowContent constructor(
    private val icon: TMOIcon,
) {

    /**
     * Because this is a RowScope extension operator, it can only be invoked with a RowScope
     * receiver. The icon's name doubles as its content description.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            painter = iconPainter(icon),
            contentDescription = icon.name,
            modifier = Modifier.size(TMOTheme.spacingScheme.iconSize),
            tint = TMOTheme.colorScheme.icon.tint,
        )
    }
}
