/*
 * Shows one localized helper line in the small text style and the accent text colour. It reads no
 * screen state, so its output depends only on the language service and colours passed in.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun SmallTextContent(
    languageService: LanguageService,
    colours: TWColours,
) {
    TWText(
        text = languageService.getFormattedString(R.string.kw_assign_sim_helper_text),
        color = colours.text.accent,
        style = getSmallTextStyle()
    )
}
