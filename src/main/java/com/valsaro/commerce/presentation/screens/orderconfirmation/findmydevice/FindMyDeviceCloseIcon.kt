/*
 * Draws the outlined close icon for the find-my-device screen, labelled with a localized
 * accessibility description and tinted with the theme's primary icon colour.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.findmydevice

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@Composable
fun FindMyDeviceCloseIcon() {
    // Spacing, colour and text come from composition locals, so the nearest provided LocalTWTheme
    // and LocalLanguageService decide how the icon looks and reads; padding is added only below
    // the icon.
    Icon(
        painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
        // Localized description looked up by string resource id
        contentDescription = LocalLanguageService.current.getFormattedString(2132025363),
        modifier = Modifier.padding(bottom = TWValues.spacing.small),
        tint = LocalTWTheme.current.colours.icon.primary
    )
}
