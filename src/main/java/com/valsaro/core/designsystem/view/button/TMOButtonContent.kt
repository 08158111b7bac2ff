/*
 * Renders the shared body of a design-system button: a box with 4dp rounded corners, a background,
 * click handling and a ripple, around a row holding an optional icon and a centred label. The size
 * choice sets the icon dimension, the text style and the vertical padding, while horizontal
 * padding and the gap between icon and label stay fixed. The caller owns the interaction source,
 * and the same instance is passed to clickable, the space-key modifier and the ripple layer. The
 * ripple therefore reacts to whatever interactions are recorded there. The file also exposes size
 * bounds and a fixed window size class.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

val ButtonMinWidth = 110.dp
val ButtonMaxWidth = 424.dp
val ButtonMinHeight = 48.dp

/**
 * Computed once when the file initialises; a 600dp width sits at the start of the Material 3
 * Medium width range, and 800dp falls in the Medium height range.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
val MediumWindowSizeClass = WindowSizeClass.calculateFromSize(DpSize(600.dp, 800.dp))

@Composable
internal fun TMOButtonContent(
    label: String,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    backgroundColor: Color,
    textColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
    size: TMOButtonSize = TMOButtonSize.LARGE,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null
) {
    // The when over the enum is exhaustive, so adding a size requires a new branch here and in the
    // padding below; SMALL gives a 20dp icon with labelSmall, and LARGE gives 24dp with
    // labelLarge.
    val (iconSize, textStyle) = when (size) {
        TMOButtonSize.SMALL ->  Pair(20.dp, TMOTheme.typeScheme.labelSmall)
        TMOButtonSize.LARGE ->  Pair(24.dp, TMOTheme.typeScheme.labelLarge)
    }

    val shape = RoundedCornerShape(4.dp)

    // The background is drawn in the shape, and clip then confines the ripple child to the rounded
    // corners; clickable passes indication = null, so the child Box supplies the only ripple.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                role = Role.Button
            }
            .background(color = backgroundColor, shape = shape)
            .clip(shape = shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClickLabel = onClickLabel,
                onClick = { onClick() }
            )
            .spaceKeyClickModifier(
                enabled = enabled,
                source = interactionSource,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Ripple layer filling the button, driven by the shared interaction source
        Box(
            Modifier
                .matchParentSize()
                .indication(interactionSource, rememberRipple())
        )

        // SMALL uses small vertical spacing and LARGE uses medium, while horizontal padding is
        // always large.
        val verticalPadding = when (size) {
            TMOButtonSize.SMALL -> TMOTheme.spacingScheme.small
            TMOButtonSize.LARGE -> TMOTheme.spacingScheme.medium
        }
        val horizontalPadding = TMOTheme.spacingScheme.large

        Row(
            modifier = Modifier
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is added only when non-null; its contentDescription is null, so the label
            // text describes the button.
            icon?.let {
                Icon(
                    painter = iconPainter(icon),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = iconColor
                )
            }

            Text(
                text = label,
                color = textColor,
                style = textStyle,
                textAlign = TextAlign.Center,
            )
        }
    }
}
