/*
 * Draws one icon for a button's content slot. Its accessibility description comes from the
 * language service, and it is tinted with the theme's error text colour.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class BackIconContent(
    private val languageService: LanguageService,
    private val colours: TWColours
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(2131234712),
            contentDescription = languageService.getFormattedString(2132021293),
            tint = colours.text.error
        )
    }
}
