/*
 * Draws the back-arrow icon that CustomTitleAppBarNavigationIcon puts inside its IconButton. The
 * icon's accessibility description is looked up through languageService. Its tint follows the
 * current theme's primary text colour.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CustomTitleAppBarBackIcon(
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_custom_arrow_back_2),
            contentDescription = languageService.getFormattedString(R.string.back_button_icon_description),
            tint = LocalTWTheme.current.currentColours().text.primary
        )
    }
}
