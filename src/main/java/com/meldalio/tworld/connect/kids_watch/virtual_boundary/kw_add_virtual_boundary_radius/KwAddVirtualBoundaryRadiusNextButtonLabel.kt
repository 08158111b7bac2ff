/*
 * Composable label for the Next button. It shows the localised next string in the medium text
 * style, with the theme's text colour at 17sp.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class KwAddVirtualBoundaryRadiusNextButtonLabel(
    private val languageService: LanguageService, private val colours: TWColours,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = languageService.getFormattedString(com.meldalio.tworld.twcore.resources.R.string.nextLabel),
            style = mediumTextStyle.copy(color = colours.text.color, fontSize = 17.sp)
        )
    }
}
