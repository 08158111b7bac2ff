package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle

/**
 * The number of a step in a filled circle of the primary colour, for numbered instructions.
 */
@Composable
fun TWBulletPoint(
    number: Int,
    modifier: Modifier = Modifier,
    color: Color = LocalTWTheme.current.currentColours.primary.baseColor,
    textColor: Color = LocalTWTheme.current.currentColours.primary.accentColor,
    iconPlaceholderSize: Dp = 24.dp,
) {
    Box(
        modifier = modifier
            .size(iconPlaceholderSize)
            .background(color = color, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        TWText(
            text = number.toString(),
            style = getLabelTextStyle(),
            color = textColor
        )
    }
}
