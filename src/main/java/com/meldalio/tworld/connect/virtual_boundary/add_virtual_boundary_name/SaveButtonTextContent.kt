/*
 * Supplies the text inside the save button's row. The text is the localised save label in the
 * medium text style, recoloured for buttons and made bold.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class SaveButtonTextContent(
    private val languageService: LanguageService,
    private val colours: TWColours
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        val text = languageService.getFormattedString(R.string.save_virtual_boundary)
        val style = getMediumTextStyle()
        Text(
            text = text,
            style = style.copy(
                color = colours.text.onButton,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
