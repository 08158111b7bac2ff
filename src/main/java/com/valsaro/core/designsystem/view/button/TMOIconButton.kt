/*
 * Draws a circular icon button with a fixed 48dp touch target, plus demo and preview composables
 * that exercise it. The main TMOIconButton shares one MutableInteractionSource among clickable,
 * the space-key modifier, focus tracking and the press animation, so presses and focus from any of
 * these paths drive the colors. The background color checks focus first, then the background enum,
 * then enabled state and press progress through pickColor; the content color uses pickColor alone.
 * The hidden deprecated overload forwards with a null click label, and the demo helpers place each
 * variant beside an FPO icon in enabled and disabled rows.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.helpers.pickColor
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The click shows a toast naming the size and background, so a tap in a preview shows which
 * variant fired.
 */
@Composable
private fun DemoIconButton(
    icon: TMOIcon,
    contentDescription: String,
    size: TMOIconButtonSize,
    background: TMOIconButtonBackground,
    enabled: Boolean,
) {
    // Read during composition because the onClick lambda runs outside composition, where a
    // CompositionLocal cannot be read.
    val context = LocalContext.current
    TMOIconButton(
        icon = icon,
        onClick = { showClickedToast(context, "${size.name}, ${background.name} background Icon Button") },
        contentDescription = contentDescription,
        size = size,
        background = background,
        enabled = enabled,
    )
}

@Composable
private fun DemoIconButtonRow(
    icon: TMOIcon,
    contentDescription: String,
    size: TMOIconButtonSize,
    background: TMOIconButtonBackground,
    enabled: Boolean,
) {
    // SpaceEvenly spreads the FPO reference icon and the requested icon with equal gaps across the
    // full width, so the two can be compared side by side.
    Row(
        modifier = Modifier.padding(TMOTheme.spacingScheme.padding).fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        DemoIconButton(TMOIcon.FPO_ICON, "FPO", size, background, enabled)
        DemoIconButton(icon, contentDescription, size, background, enabled)
    }
}

/**
 * HIDDEN keeps this function in the binary, so already compiled callers still link, but source
 * code no longer resolves to it and only sees the overload with onClickLabel.
 */
@Deprecated("Use the overload with onClickLabel", level = DeprecationLevel.HIDDEN)
@Composable
fun TMOIconButton(
    icon: TMOIcon,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: TMOIconButtonSize = TMOIconButtonSize.LARGE,
    background: TMOIconButtonBackground = TMOIconButtonBackground.NONE,
    enabled: Boolean = true,
) {
    // The trailing null fills onClickLabel, which matches that parameter's default in the newer
    // overload.
    TMOIconButton(icon, onClick, contentDescription, modifier, size, background, enabled, null)
}

@Composable
fun TMOIconButton(
    icon: TMOIcon,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: TMOIconButtonSize = TMOIconButtonSize.LARGE,
    background: TMOIconButtonBackground = TMOIconButtonBackground.NONE,
    enabled: Boolean = true,
    onClickLabel: String? = null,
) {

    // A single source is remembered across recompositions, so focus state, press progress and the
    // ripple all see the same interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val pressAnimProgress = rememberPressAnimation(interactionSource, 200, 200)

    // Focus takes priority over every other input, so a focused button shows focusedBackground
    // even when it is disabled or its background is NONE.
    val backgroundColor =
        if (isFocused) {
            TMOTheme.colorScheme.focusedBackground
        } else {
            when (background) {
                TMOIconButtonBackground.NONE ->
                    Color.Transparent
                TMOIconButtonBackground.GRAY ->
                    pickColor(
                        enabled,
                        pressAnimProgress,
                        TMOTheme.colorScheme.iconButtonColors.grayEnabled,
                        TMOTheme.colorScheme.iconButtonColors.grayPressed,
                        TMOTheme.colorScheme.iconButtonColors.grayDisabled,
                    )
            }
        }

    // Unlike the background, the icon tint ignores focus and depends only on the enabled flag and
    // the press progress.
    val contentColor =
        pickColor(
            enabled,
            pressAnimProgress,
            TMOTheme.colorScheme.iconButtonColors.contentEnabled,
            TMOTheme.colorScheme.iconButtonColors.contentPressed,
            TMOTheme.colorScheme.iconButtonColors.contentDisabled,
        )

    // The touch target is always 48dp whatever the size. The ripple is unbounded with a radius of
    // half backgroundSize, so it traces the visible circle rather than the square box; for
    // example, a 40dp background gives a 20dp ripple.
    val clickableModifier =
        modifier
            .size(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size.backgroundSize / 2),
                enabled = enabled,
                onClickLabel = onClickLabel,
                onClick = onClick,
            )
            .spaceKeyClickModifier(enabled, interactionSource, onClick)
            .semantics(mergeDescendants = true) {
                role = Role.Button
                this.contentDescription =
                    contentDescription
            }

    // A 48dp touch target centers a circular Surface sized by backgroundSize,
    // which in turn centers the icon sized by iconSize.
    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.size(size.backgroundSize),
            shape = CircleShape,
            color = backgroundColor,
            contentColor = contentColor,
        ) {
            // Repeating backgroundSize and centering here keeps the smaller icon in the middle of
            // the circle.
            Box(
                modifier = Modifier.size(size.backgroundSize),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = iconPainter(icon),
                    contentDescription = null,
                    modifier = Modifier.size(size.iconSize),
                )
            }
        }
    }
}

/**
 * Shows one size and background combination twice, as a labeled enabled row and a labeled disabled
 * row.
 */
@Composable
internal fun DemoIconButtonGroup(
    icon: TMOIcon,
    contentDescription: String,
    size: TMOIconButtonSize,
    background: TMOIconButtonBackground,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Enabled:",
            color = TMOTheme.colorScheme.textColors.primary,
            style = TMOTheme.typeScheme.label,
        )
        DemoIconButtonRow(icon, contentDescription, size, background, true)

        Text(
            text = "Disabled:",
            color = TMOTheme.colorScheme.textColors.primary,
            style = TMOTheme.typeScheme.label,
        )
        DemoIconButtonRow(icon, contentDescription, size, background, false)
    }
}

/**
 * Wraps the preview helper in PreviewTheme so the same button renders under the chosen style.
 */
@Composable
private fun IconButtonPreviewScenario1(style: PreviewStyle) {
    PreviewTheme(style = style) { previewChatIconButton() }
}

@Composable
private fun IconButtonPreviewScenario2(style: PreviewStyle) {
    PreviewTheme(style = style) { previewBackIconButton() }
}

@Composable
private fun IconButtonPreviewScenario3(style: PreviewStyle) {
    PreviewTheme(style = style) { previewCloseIconButton() }
}

@Composable
private fun IconButtonPreviewScenario4(style: PreviewStyle) {
    PreviewTheme(style = style) { previewSearchIconButton() }
}

@Composable
private fun IconButtonPreviewScenario5(style: PreviewStyle) {
    // Captured outside PreviewTheme so the toast lambda can use it after composition.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        // The only scenario that sets onClickLabel, which names the click action for accessibility
        // services. Size and background take their defaults, LARGE and NONE.
        TMOIconButton(
            icon = TMOIcon.HELP_CIRCLE_OUTLINED,
            onClick = { showClickedToast(context, "help") },
            contentDescription = "Help",
            onClickLabel = "Open Link",
        )
    }
}
