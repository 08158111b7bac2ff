/*
 * Draws the close icon for the custom title bar, using a drawable resource and the current theme's
 * text colour as the tint.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun TrackerCustomTitleAppBarIconContent(languageService: LanguageService) {
    // The content description is fetched through languageService by numeric resource id, so
    // accessibility services read a localized label.
    Icon(
        painter = painterResource(id = R.drawable.icon_action_close),
        contentDescription = languageService.getFormattedString(2132021314),
        tint = LocalTWTheme.current.currentColours().text.color
    )
}
