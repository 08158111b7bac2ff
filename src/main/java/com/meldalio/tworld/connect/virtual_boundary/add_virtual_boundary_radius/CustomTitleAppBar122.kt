/*
 * Composable callback that either calls composer.j() or calls IconKt.a with the result of
 * PainterResources_androidKt.a for a drawable resource id, a content description from
 * languageService, and the text.main colour of the theme's colours.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.PainterResources_androidKt
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CustomTitleAppBar122(
    private val languageService: LanguageService
): Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0xb) == 2 && composer!!.b()) {
            composer.j()
        } else {
            // The ThemeHolder comes from composer.M(LocalThemeHolder) through a hard cast, so a
            // value of another type there throws ClassCastException. The skip test above works the
            // same way as in the other title bar callbacks.
            IconKt.a(
                // Drawable resource id
                PainterResources_androidKt.a(2131234204, composer),
                // String resource id for the content description
                languageService.getFormattedString(2132021314),
                null,
                (composer!!.M(LocalThemeHolder) as ThemeHolder).colours(composer).text.main,
                composer,
                8,
                4
            )
        }
    }
}
