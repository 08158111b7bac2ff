/*
 * Offers two overloads of a tertiary button wrapper. One takes a required icon and draws
 * TMOTertiaryButton; the other has no icon parameter and draws TMOTertiaryButtonWithChevron. Both
 * fall back to the visible label for the spoken label when contentDescription is null, and both
 * add the Button role. Only the icon overload also hands its enabled flag to semanticModifier.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * Because icon has no default, a call that omits icon can only resolve to the chevron overload
 * below, while a call that passes icon picks this one.
 */
@Composable
fun TWTertiaryButton(
    label: String,
    modifier: Modifier = Modifier,
    icon: TMOIcon,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null,
    onClick: () -> Unit
) {
    TMOTertiaryButton(
        modifier = modifier.semanticModifier(
            label = contentDescription ?: label,
            enabled = enabled,
            role = Role.Button
        ),
        icon = icon,
        colorScheme = colorScheme,
        size = size,
        label = label,
        onClick = onClick,
        enabled = enabled
    )
}

/**
 * Here the flag is named isEnabled and reaches only the button. The semantics call receives just
 * the label and role.
 */
@Composable
fun TWTertiaryButton(
    label: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null,
    onClick: () -> Unit
) {
    TMOTertiaryButtonWithChevron(
        text = label,
        onClick = onClick,
        modifier = modifier.semanticModifier(
            label = contentDescription ?: label,
            role = Role.Button
        ),
        enabled = isEnabled,
        size = size,
        colorScheme = colorScheme
    )
}


/**
 * With no icon argument, overload resolution selects the chevron variant, so this preview shows a
 * SMALL, BRANDED chevron button labelled Continue.
 */
@Composable
fun TWTertiaryButtonPreview() = TWThemeWrapper {
    TWTertiaryButton(label = "Continue", onClick = {})
}
