/*
 * Draws the delete icon that fills the delete button, tinted with the secondary image tint from
 * the supplied colours.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun DeleteIconContent(
    languageService: LanguageService,
    colours: TWColours
) {
    // The content description is the same localized delete string shown as the button's text
    // label, so both read alike to screen readers.
    Icon(
        painter = painterResource(id = R.drawable.ic_delete),
        contentDescription = languageService.getFormattedString(R.string.msg_delete),
        tint = colours.imagesTint.secondary
    )
}
