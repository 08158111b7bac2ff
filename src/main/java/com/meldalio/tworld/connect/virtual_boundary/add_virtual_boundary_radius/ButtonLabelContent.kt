/*
 * Renders a localized button label in the medium text style, recoloured with colours.text and
 * sized at 17sp.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ButtonLabelContent(
    private val languageService: LanguageService,
    private val colours: TWColours
) {
    /**
     * As a RowScope extension, it can only be invoked inside a Row or other RowScope content
     * lambda, so the label always sits in a row layout.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            languageService.getFormattedString(R.string.tandcs_cta_free_2),
            style = getMediumTextStyle().copy(
                color = colours.text.color,
                fontSize = 17.sp
            )
        )
    }
}
