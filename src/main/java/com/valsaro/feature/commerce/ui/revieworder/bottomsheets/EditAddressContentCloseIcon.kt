/*
 * Draws the outlined close icon for the edit-address sheet's close button. Its content description
 * is localized through the given LanguageService, and its end and bottom padding come from the
 * shared TWValues literals. The enclosing IconButton sets no label of its own, so screen readers
 * announce the button with this description.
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
import com.valsaro.feature.commerce.R

@Composable
internal fun EditAddressContentCloseIcon(
    languageService: LanguageService
) {
    Icon(
        painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
        contentDescription = languageService.getFormattedString(R.string.content_description_close),
        modifier = Modifier.padding(
            end = TWValues.literals.iconEndPadding,
            bottom = TWValues.literals.iconBottomPadding
        )
    )
}
