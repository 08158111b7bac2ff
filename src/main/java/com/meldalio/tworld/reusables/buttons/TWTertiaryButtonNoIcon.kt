package com.meldalio.tworld.reusables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize

/**
 * Tertiary button that shows its text alone, with neither a leading icon nor a chevron.
 */
@Composable
fun TWTertiaryButtonNoIcon(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
) {
    TMOTertiaryButton(
        label = text,
        onClick = onClick,
        modifier = modifier,
        showChevron = false,
        enabled = isEnabled,
        size = size,
        colorScheme = colorScheme
    )
}
