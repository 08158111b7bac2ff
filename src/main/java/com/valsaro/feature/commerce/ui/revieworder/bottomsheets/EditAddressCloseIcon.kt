/*
 * Draws the outlined close icon for the edit-address sheet, with a localized content description
 * for accessibility. Padding is added only on the end and bottom sides, using the shared
 * horizontal and vertical spacing values. This places the icon against the sheet's top corner.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class EditAddressCloseIcon(
    private val languageService: LanguageService,
) {

    @Composable
    operator fun invoke() {
        // No click handling is attached here; any tap behaviour has to come from whatever wraps
        // this icon.
        Icon(
            painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
            contentDescription = languageService.getFormattedString(2132017638),
            modifier = Modifier.padding(
                end = TWValues.literals.horizontalSpacing,
                bottom = TWValues.literals.verticalSpacing
            )
        )
    }
}
