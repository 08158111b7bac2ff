/*
 * Draws the outlined calendar icon from the design system at a fixed 24dp size. The tint is read
 * from the current TW theme's primary text colour, so it follows light and dark themes.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@Composable
private fun ShowIcon() {

    val imageModifier = Modifier
        .size(24.dp)

    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        painter = iconPainter(icon = TMOIcon.CALENDAR_OUTLINED),
        contentDescription = null,
        modifier = imageModifier,
        tint = LocalTWTheme.current.currentColours().text.primary
    )
}
