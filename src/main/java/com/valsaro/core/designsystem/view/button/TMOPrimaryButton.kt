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
	label: String,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	size: TMOPrimaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOPrimaryButtonSize.LARGE else TMOPrimaryButtonSize.SMALL,
	scheme: TMOPrimaryButtonColorScheme = TMOPrimaryButtonColorScheme.BRANDED,
	icon: TMOIcon? = null,
	enabled: Boolean = true,
	contentDescription: String? = null
) {
	// Remembered so press state survives recomposition; the same source drives pickColor here and
	// the ripple and clicks inside the content.
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed = interactionSource.rememberPressAnimation()

	val buttonColors = TMOTheme.colorScheme.button

	// Disabled background is the same token for both schemes, so disabled buttons look alike.
	val backgroundColor: Color = when (scheme) {
		TMOPrimaryButtonColorScheme.BRANDED -> pickColor(
			isEnabled = enabled,
			isPressed = isPressed,
			active = buttonColors.primaryBackground,
			pressed = buttonColors.primaryBackgroundPressed,
			disabled = buttonColors.primaryBackgroundDisabled
		)

		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			isEnabled = enabled,
			isPressed = isPressed,
			active = buttonColors.primaryMonochromeBackground,
			pressed = buttonColors.primaryMonochromeBackgroundPressed,
			disabled = buttonColors.primaryBackgroundDisabled
		)
	}

	val borderColor: Color = when (scheme) {
		// Branded border ignores press state; only the enabled flag changes it.
		TMOPrimaryButtonColorScheme.BRANDED -> if (enabled) TMOTheme.colorScheme.border.primary else TMOTheme.colorScheme.border.primaryDisabled
		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			isEnabled = enabled,
			isPressed = isPressed,
			active = TMOTheme.colorScheme.border.primaryMonochrome,
			pressed = TMOTheme.colorScheme.border.primaryMonochromePressed,
			disabled = TMOTheme.colorScheme.border.primaryDisabled
		)
	}

	val contentColor = when (scheme) {
		// Branded content colour also ignores press; monochrome switches on press.
		TMOPrimaryButtonColorScheme.BRANDED -> if (enabled) buttonColors.primaryContent else buttonColors.primaryContentDisabled

		TMOPrimaryButtonColorScheme.MONOCHROME -> pickColor(
			isEnabled = enabled,
			isPressed = isPressed,
			active = buttonColors.primaryMonochromeContent,
			pressed = buttonColors.primaryMonochromeContentPressed,
			disabled = buttonColors.primaryContentDisabled
		)
	}

	// Only SMALL adds 6.dp vertical padding; every other size gets none.
	val verticalPadding = if (size == TMOPrimaryButtonSize.SMALL) 6.dp else 0.dp

	// The else branch covers BRANDED, so the ripple matches each scheme's pressed background.
	val rippleColor = when (scheme) {
		TMOPrimaryButtonColorScheme.MONOCHROME -> buttonColors.primaryMonochromeBackgroundPressed
		else -> buttonColors.primaryBackgroundPressed
	}

	// The provider wraps only the content, so the ripple colour does not reach other buttons.
	CompositionLocalProvider(LocalRippleTheme provides TMOPrimaryButtonRippleTheme(rippleColor)) {
		TMOPrimaryButtonContent(
			label = label,
			onClick = onClick,
			interactionSource = interactionSource,
			backgroundColor = backgroundColor,
			borderColor = borderColor,
			contentColor = contentColor,
			modifier = modifier,
			verticalPadding = verticalPadding,
			size = size,
			icon = icon,
			enabled = enabled,
			contentDescription = contentDescription,
		)
	}
}
