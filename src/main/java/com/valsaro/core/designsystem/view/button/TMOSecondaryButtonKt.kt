/*
 * Draws an outlined secondary button whose background, text, icon and border colours follow its
 * enabled state and an animated press value, and hands layout and clicks to TMOButtonContent. A
 * single interaction source feeds both the press animation and the content, so colours react to
 * the same touches that fire onClick. The public size picks an internal TMOButtonSize and adds
 * vertical padding for the small size. Two hidden overloads forward to the main one, and three
 * preview composables show the variants. The file-level suppression lets this file reference
 * error-level deprecated APIs such as LocalRippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.helpers.pickColor
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Main entry point. When no size is given, it takes LARGE only if the theme's button size is LARGE
 * and SMALL for any other theme value.
 */
@Composable
fun TMOSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: TMOSecondaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOSecondaryButtonSize.LARGE else TMOSecondaryButtonSize.SMALL,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null
) {
    // Remembered so the same source survives recomposition. It goes to rememberPressAnimation and
    // to TMOButtonContent, so the press value follows the touches the content actually receives.
    val interactionSource = remember { MutableInteractionSource() }
    // The result is used below as the fraction argument of lerp, so it acts as a press-progress
    // value rather than a Boolean.
    val pressed = rememberPressAnimation(interactionSource)

    // Arguments run enabled, pressed, then the idle, pressed and disabled colours. The idle and
    // disabled backgrounds are both transparent, so only the pressed state shows a fill.
    val buttonBackgroundColor = pickColor(
        enabled,
        pressed,
        Color.Transparent,
        TMOTheme.colorScheme.component.secondaryButtonBackgroundPressed,
        Color.Transparent
    )

    val buttonTextColor = pickColor(
        enabled,
        pressed,
        TMOTheme.colorScheme.text.secondaryButton,
        TMOTheme.colorScheme.text.secondaryButtonPressed,
        TMOTheme.colorScheme.text.secondaryButtonDisabled
    )

    val buttonIconColor = pickColor(
        enabled,
        pressed,
        TMOTheme.colorScheme.component.secondaryButtonIcon,
        TMOTheme.colorScheme.component.secondaryButtonIconPressed,
        TMOTheme.colorScheme.component.secondaryButtonIconDisabled
    )

    // When enabled, the width comes from the theme and the outline colour fades toward transparent
    // as the press value grows. At 0 the full outline colour shows, at 0.5 it is halfway to
    // transparent, and at 1 it is invisible. When disabled, a fixed theme stroke is used and the
    // press value is ignored.
    val border = if (enabled) {
        BorderStroke(
            TMOTheme.borderScheme.buttonSecondary.width,
            SolidColor(
                lerp(TMOTheme.colorScheme.outline.secondaryButton, Color.Transparent, pressed)
            )
        )
    } else {
        TMOTheme.borderScheme.buttonSecondaryDisabled
    }

    // Only SMALL adds padding. Because padding comes before border in the modifier chain, the
    // outline is drawn 6.dp in from the top and bottom while the sizeIn minimum height still
    // applies to the outer box.
    val verticalPadding = if (size == TMOSecondaryButtonSize.SMALL) 6.dp else 0.dp
    // Maps the public size enum onto the shared content's size type; anything other than LARGE
    // becomes SMALL.
    val internalSize = if (size == TMOSecondaryButtonSize.LARGE) TMOButtonSize.LARGE else TMOButtonSize.SMALL

    // The ripple theme is provided only around this button's content, so other components keep
    // whatever ripple the surrounding composition supplies.
    CompositionLocalProvider(LocalRippleTheme provides TMOSecondaryButtonRippleTheme) {
        TMOButtonContent(
            label = text,
            onClick = onClick,
            interactionSource = interactionSource,
            backgroundColor = buttonBackgroundColor,
            textColor = buttonTextColor,
            iconColor = buttonIconColor,
            modifier = modifier
                .sizeIn(
                    minWidth = ButtonMinWidth,
                    minHeight = ButtonMinHeight,
                    maxWidth = ButtonMaxWidth
                )
                .padding(vertical = verticalPadding)
                .border(
                    border = border,
                    shape = RoundedCornerShape(4.dp)
                ),
            size = internalSize,
            icon = icon,
            enabled = enabled,
            onClickLabel = onClickLabel,
        )
    }
}

// Kept for binary compatibility; uses the theme's default size.
@Deprecated("Use the overload with a size parameter", level = DeprecationLevel.HIDDEN)
@Composable
fun TMOSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true
) {
    // No size is passed, so the theme-based default from the main overload decides the size.
    // Hidden overloads are not resolution candidates, so this call reaches the main function
    // rather than itself.
    TMOSecondaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClickLabel = null
    )
}

// Kept for binary compatibility; always uses the large size.
@Deprecated("Use the overload with a size parameter", level = DeprecationLevel.HIDDEN)
@Composable
fun TMOSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null
) {
    // Forces LARGE whatever the theme's button size is, unlike the other hidden overload.
    TMOSecondaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        size = TMOSecondaryButtonSize.LARGE,
        icon = icon,
        enabled = enabled,
        onClickLabel = onClickLabel
    )
}

/**
 * Shows the small size in enabled and disabled states, with and without an icon, with long
 * wrapping text, side by side in a Row, and at full width.
 */
@Composable
fun SecondaryButtonPreview1(
    style: PreviewStyle
) {
    // Read once here so every click lambda can show a toast naming the button that was tapped.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOSecondaryButton(
            text = "Text Only",
            onClick = { context.showClickedToast("Text only") },
            size = TMOSecondaryButtonSize.SMALL
        )
        TMOSecondaryButton(
            text = "Text and Icon",
            onClick = { context.showClickedToast("Text and icon") },
            size = TMOSecondaryButtonSize.SMALL,
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )
        TMOSecondaryButton(
            text = "Text Only",
            onClick = { context.showClickedToast("Text only disabled") },
            size = TMOSecondaryButtonSize.SMALL,
            enabled = false
        )
        TMOSecondaryButton(
            text = "Text and Icon",
            onClick = { context.showClickedToast("Text and icon disabled") },
            size = TMOSecondaryButtonSize.SMALL,
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            enabled = false
        )
        TMOSecondaryButton(
            text = "Button with 20 chars",
            onClick = { context.showClickedToast("20 char") },
            size = TMOSecondaryButtonSize.SMALL
        )
        // Text longer than ButtonMaxWidth allows, so it shows the label wrapping instead of the
        // button growing.
        TMOSecondaryButton(
            text = "Button with super long text that is so long it will make the text wrap",
            onClick = { context.showClickedToast("Max char") },
            size = TMOSecondaryButtonSize.SMALL
        )
        // Each child gets weight(1f), so the two buttons split the row width equally, with the
        // theme's small spacing between them.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TMOSecondaryButton(
                text = "Add to Cart",
                onClick = { context.showClickedToast("Add to Cart") },
                size = TMOSecondaryButtonSize.SMALL,
                modifier = Modifier.fillMaxWidth().weight(1f)
            )

            TMOSecondaryButton(
                text = "Shop Now",
                onClick = { context.showClickedToast("Shop Now") },
                size = TMOSecondaryButtonSize.SMALL,
                modifier = Modifier.fillMaxWidth().weight(1f)
            )
        }

        TMOSecondaryButton(
            text = "Lets Go",
            onClick = { context.showClickedToast("Lets Go") },
            size = TMOSecondaryButtonSize.SMALL,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Same cases as the first preview but with no size argument, so each button's size follows the
 * preview theme's button size.
 */
@Composable
fun SecondaryButtonPreview2(
    style: PreviewStyle
) {
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOSecondaryButton(
            text = "Text Only",
            onClick = { context.showClickedToast("Text only") },
        )
        TMOSecondaryButton(
            text = "Text and Icon",
            onClick = { context.showClickedToast("Text and icon") },
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )
        TMOSecondaryButton(
            text = "Text Only",
            onClick = { context.showClickedToast("Text only disabled") },
            enabled = false
        )
        TMOSecondaryButton(
            text = "Text and Icon",
            onClick = { context.showClickedToast("Text and icon disabled") },
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            enabled = false
        )
        TMOSecondaryButton(
            text = "Button with 20 chars",
            onClick = { context.showClickedToast("20 char") },
        )
        TMOSecondaryButton(
            text = "Button with super long text that is so long it will make the text wrap",
            onClick = { context.showClickedToast("Max char") },
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TMOSecondaryButton(
                text = "Add to Cart",
                onClick = { context.showClickedToast("Add to Cart") },
                modifier = Modifier.fillMaxWidth().weight(1f)
            )

            TMOSecondaryButton(
                text = "Shop Now",
                onClick = { context.showClickedToast("Shop Now") },
                modifier = Modifier.fillMaxWidth().weight(1f)
            )
        }

        TMOSecondaryButton(
            text = "Lets Go",
            onClick = { context.showClickedToast("Lets Go") },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Sets onClickLabel at both sizes; the label goes to TMOButtonContent as the click action's
 * description and does not change the visible text.
 */
@Composable
fun SecondaryButtonPreview3(
    style: PreviewStyle
) {
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOSecondaryButton(
            text = "Let's Go",
            onClick = { context.showClickedToast("Let's Go") },
            size = TMOSecondaryButtonSize.SMALL,
            onClickLabel = "Open Link"
        )
        TMOSecondaryButton(
            text = "Let's Go",
            onClick = { context.showClickedToast("Let's Go") },
            size = TMOSecondaryButtonSize.LARGE,
            onClickLabel = "Open Link"
        )
    }
}
