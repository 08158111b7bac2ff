/*
 * Draws the app bar's back icon, tinted with the theme's primary foreground colour.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class CustomTitleAppBarBackIcon(
    val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {

        Icon(
            painter = painterResource(R.drawable.ic_back_button),
            contentDescription = languageService.getFormattedString(
                R.string.navigate_back_content_description
            ),
            tint = LocalTWTheme.current.currentColours().foreground.primary,
        )
    }
}
