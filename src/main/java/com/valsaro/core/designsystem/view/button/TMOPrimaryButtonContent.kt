/*
 * Builds the primary button's content: it bounds the button's size, adds vertical padding, maps
 * the primary size onto the shared button size, and passes all other arguments unchanged to
 * TMOButtonContent.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Content of the primary button: shared button content sized and padded for the primary style.
 */
@Composable
internal fun TMOPrimaryButtonContent(
    label: String,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    buttonBackgroundColor: Color,
    buttonTextColor: Color,
    buttonIconColor: Color,
    modifier: Modifier,
    verticalPadding: Dp,
    size: TMOPrimaryButtonSize,
    icon: TMOIcon?,
    enabled: Boolean,
    onClickLabel: String?,
) {
    // Size bounds come before the padding, so the vertical padding sits inside the minimum height
    // instead of adding to it. The caller's modifier stays outermost.
    val buttonModifier = modifier
        .sizeIn(
            minWidth = ButtonMinWidth,
            minHeight = ButtonMinHeight,
            maxWidth = ButtonMaxWidth,
        )
        .padding(vertical = verticalPadding)

    // LARGE maps to LARGE, and every other value (today only SMALL) falls to SMALL. A new primary
    // size would therefore render small until it is mapped here.
    val buttonSize = when (size) {
        TMOPrimaryButtonSize.LARGE -> TMOButtonSize.LARGE
        else -> TMOButtonSize.SMALL
    }

    TMOButtonContent(
        label = label,
        onClick = onClick,
        interactionSource = interactionSource,
        backgroundColor = buttonBackgroundColor,
        textColor = buttonTextColor,
        iconColor = buttonIconColor,
        modifier = buttonModifier,
        size = buttonSize,
        icon = icon,
        enabled = enabled,
        onClickLabel = onClickLabel,
    )
}
