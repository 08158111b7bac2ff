package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Tertiary button whose label is followed by a chevron. Size and colour scheme default to the
 * ones the theme gives buttons.
 */
@Composable
fun TMOTertiaryButtonWithChevron(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOTertiaryButtonSize.LARGE else TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = if (TMOTheme.buttonColorScheme == TMOButtonColorScheme.MONOCHROME) TMOTertiaryButtonColorScheme.MONOCHROME else TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null
) {
    TMOTertiaryButton(
        label = text,
        onClick = onClick,
        modifier = modifier,
        showChevron = true,
        enabled = enabled,
        size = size,
        colorScheme = colorScheme,
        contentDescription = contentDescription
    )
}
