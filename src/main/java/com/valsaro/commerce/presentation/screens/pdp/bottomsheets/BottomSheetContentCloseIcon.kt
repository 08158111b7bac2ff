/*
 * Draws the close icon with the CLOSE_OUTLINED painter and a content description that the held
 * LanguageService formats.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class BottomSheetContentCloseIcon(
    private val languageService: LanguageService
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        // The body is skipped only when the composer is skipping and the masked flags equal 2. For
        // i = 2, 2 and 0xb gives 2, so the last icon is kept; for i = 3, 3 and 0xb gives 3, so the
        // icon is drawn again.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The painter, description and padding are all rebuilt on each pass that reaches this
            // branch.
            val spacing = TWValues.literals.spacing
            // Only the end and bottom insets are set; start and top stay at their defaults
            Icon(
                painter = iconPainter(TMOIcon.CLOSE_OUTLINED, composer),
                contentDescription = languageService.getFormattedString(R.string.cd_close),
                modifier = PaddingKt.k(Modifier, 0.0f, 0.0f, spacing.endPadding, spacing.bottomPadding, 3),
                0L,
                composer,
                8,
                8
            )
        }
    }

}
