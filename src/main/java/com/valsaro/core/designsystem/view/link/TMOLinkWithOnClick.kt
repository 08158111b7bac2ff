package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOButtonSize

/**
 * Link with a natural language text that runs [onClick] when tapped. The scheme and size default to
 * the ones the theme gives buttons.
 */
@Composable
fun TMOLinkWithOnClick(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colorScheme: TMOLinkColorScheme = if (TMOTheme.buttonColorScheme == TMOButtonColorScheme.MONOCHROME) {
        TMOLinkColorScheme.MONOCHROME
    } else {
        TMOLinkColorScheme.BRANDED
    },
    size: TMOLinkSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOLinkSize.LARGE else TMOLinkSize.SMALL
) {
    TMOLink(
        label = text,
        onClick = onClick,
        modifier = modifier,
        isEnabled = enabled,
        scheme = colorScheme,
        size = size
    )
}
