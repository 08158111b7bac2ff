/*
 * Renders a TMOFieldAction as a transparent icon button, shifted 4dp left, that runs the action's
 * onClick both on a tap and through spaceKeyClickModifier. Both click paths get the same enabled
 * flag and one remembered interaction source, so they share that source's interaction state.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.iconPainter

@Composable
internal fun TMOFieldActionButton(
    action: TMOFieldAction,
    enabled: Boolean
) {
    val interactionSource = remember { MutableInteractionSource() }
    // contentColor copies the surrounding LocalContentColor, so the icon takes the caller's
    // current content color rather than a fixed button color. The transparent container leaves
    // only the icon visible.
    IconButton(
        modifier = Modifier
            .offset(x = -4.dp)
            .spaceKeyClickModifier(
                enabled = enabled,
                source = interactionSource,
                onClick = action.onClick
            ),
        onClick = action.onClick,
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = LocalContentColor.current
        ),
        interactionSource = interactionSource,
    ) {
        Icon(
            modifier = Modifier
                .size(24.dp), // Fixed size for icons
            painter = iconPainter(icon = action.icon),
            contentDescription = action.contentDescription
        )
    }
}
