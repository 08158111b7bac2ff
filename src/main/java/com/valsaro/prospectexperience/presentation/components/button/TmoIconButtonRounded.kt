/*
 * Wraps a Material IconButton around one icon tinted from the theme, passing the click handler
 * straight through and adding a rounded-corner shape to the caller's modifier.
 */
package com.valsaro.prospectexperience.presentation.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TmoIconButtonRounded(
    painter: Painter,
    modifier: Modifier,
    onClick: () -> Unit,
    contentDesc: String = "",
) {
    // RoundedCornerShape(10) takes a percent, so a 40 dp side gives 4 dp corners.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(Color.Unspecified, RoundedCornerShape(10))
    ) {
        // The tint always overrides the painter's own colors with the theme's icon tint.
        Icon(
            painter = painter,
            contentDescription = contentDesc,
            tint = TMOTheme.colorScheme.icon.tint
        )
    }

}
