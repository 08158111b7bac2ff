/*
 * Composable row content that draws the next-button label: the localized next-button text in the
 * medium text style, recoloured with the theme text colour and set to 17 sp.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ButtonLabel(
private val languageService: LanguageService,
private val colours: TWColours
) : @Composable() (RowScope.() -> Unit) {
@Composable
override fun invoke(scope: RowScope) {
// The RowScope receiver is not used, so the label is one Text and the caller's Row decides its
// placement.
Text(
text = languageService.getFormattedString(L._used__next__btn),
style = getMediumTextStyle().copy(
color = colours.text.color,
fontSize = 17.sp
)
)
}
}
