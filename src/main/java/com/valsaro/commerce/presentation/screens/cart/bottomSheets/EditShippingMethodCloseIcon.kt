/*
 * Draws the outlined close icon for the edit-shipping-method bottom sheet, with a localized
 * content description and the theme's icon tint.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@Composable
internal fun EditShippingMethodCloseIcon() {
    // Bottom padding comes from the shared spacing values. The description and tint are read from
    // composition locals, so a change of language or theme recomposes the icon.
    Icon(
        painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
        contentDescription = LocalLanguageService.current.getFormattedString(key = R.string.globalSuccess_close_text),
        modifier = Modifier
            .padding(bottom = TWValues.spacings.iconPadding),
        tint = LocalTWTheme.current.currentColours.icon.tint,
    )
}
