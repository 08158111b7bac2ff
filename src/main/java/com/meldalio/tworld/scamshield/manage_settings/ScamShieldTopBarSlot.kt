/*
 * Supplies the top app bar for the manage-settings screen as a `@Composable () -> Unit` slot. It
 * configures TWTopAppBar with the background colour as surface tint and ScamShieldTopBarRowContent
 * as its leading content.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldTopBarSlot(
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                optionalSurfaceTint = colours.backgrounds.backgroundColor,
                optionalLeadingContent = { ScamShieldTopBarRowContent(languageService, handleAction)(this) }
            )
        )
    }
}
