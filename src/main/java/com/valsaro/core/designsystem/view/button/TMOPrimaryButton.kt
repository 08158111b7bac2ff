/*
 * Draws a primary button. It first works out the background, border, content and ripple colors
 * from the theme, based on the color scheme, the enabled flag and the press state. It then passes
 * them to TMOPrimaryButtonContent. One remembered MutableInteractionSource is shared:
 * rememberPressAnimation reads press state from it, and the same source goes to the content, so
 * presses there drive the colors chosen here.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.helpers.pickColor
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Branded primary button containing primary text content.
 */
@Composable
fun TMOPrimaryButton(
	text: String,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	size: TMOPrimaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOPrimaryButtonSize.LARGE else TMOPrimaryButtonSize.SMALL,
	colorScheme: TMOPrimaryButtonColorScheme = TMOPrimaryButtonColorScheme.BRANDED,
	icon: TMOIcon? = null,
	enabled: Boolean = true,
	contentDescription: String? = null
) {
	// Remembered so the same source survives recomposition, keeping the press state read below
	// tied to the source handed to TMOPrimaryButtonContent.
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed = rememberPressAnimation(interactionSource)

	val buttonColors = TMOTheme.colorScheme.button

	// Both schemes pass primaryBackgroundDisabled as the last pickColor argument, so they differ
	// only in the first two colors.
	val backgroundColor: Color = when (colorScheme) {
		TMOPrimaryButtonColorScheme.BRANDED -> pickColor(
			enabled,
			isPressed,
			buttonColors.primaryBackground,
			buttonColors.primaryBackgroundPressed,
			buttonColors.primaryBackgroundDisabled
		)

		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			enabled,
			isPressed,
			buttonColors.primaryMonochromeBackground,
			buttonColors.primaryMonochromeBackgroundPressed,
			buttonColors.primaryBackgroundDisabled
		)
	}

	// The branded border and content colors ignore isPressed and change only with enabled. Only
	// MONOCHROME gives pickColor pressed variants.
	val borderColor: Color = when (colorScheme) {
		TMOPrimaryButtonColorScheme.BRANDED -> if (enabled) TMOTheme.colorScheme.border.primary else TMOTheme.colorScheme.border.primaryDisabled
		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			enabled,
			isPressed,
			TMOTheme.colorScheme.border.primaryMonochrome,
			TMOTheme.colorScheme.border.primaryMonochromePressed,
			TMOTheme.colorScheme.border.primaryDisabled
		)
	}

	val contentColor = when (colorScheme) {
		TMOPrimaryButtonColorScheme.BRANDED -> if (enabled) buttonColors.primaryContent else buttonColors.primaryContentDisabled

		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			enabled,
			isPressed,
			buttonColors.primaryMonochromeContent,
			buttonColors.primaryMonochromeContentPressed,
			buttonColors.primaryContentDisabled
		)
	}

	// Small buttons get 6.dp vertical padding and large ones get none. The default size is SMALL
	// unless TMOTheme.buttonSize is LARGE.
	val verticalPadding = if (size == TMOPrimaryButtonSize.SMALL) 6.dp else 0.dp

	// The else branch covers BRANDED, so its ripple uses the branded pressed background.
	val rippleColor = when (colorScheme) {
		TMOPrimaryButtonColorScheme.MONOCHROME -> buttonColors.primaryMonochromeBackgroundPressed
		else -> buttonColors.primaryBackgroundPressed
	}

	// Any ripple inside TMOPrimaryButtonContent that reads LocalRippleTheme gets rippleColor
	// instead of the surrounding theme's value.
	CompositionLocalProvider(LocalRippleTheme provides TMOPrimaryButtonRippleTheme(rippleColor)) {
		// Text and icon both receive contentColor, so they always change color together.
		TMOPrimaryButtonContent(
			label = text,
			onClick = onClick,
			interactionSource = interactionSource,
			buttonBackgroundColor = backgroundColor,
			buttonTextColor = contentColor,
			buttonIconColor = contentColor,
			modifier = modifier,
			verticalPadding = verticalPadding,
			size = size,
			icon = icon,
			enabled = enabled,
			onClickLabel = contentDescription,
		)
	}
}
