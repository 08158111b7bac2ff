/*
 * A composable () -> Unit that draws the screen's TWTopAppBar. The bar is tinted with
 * colours.screenBackground.backgroundColor, and a TopBarContent built from handleAction and
 * languageService fills its leading content.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarLambda(
    private val colours: TWColours,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TWTopAppBar(
            TWAppBarConfiguration(
                optionalSurfaceTint = colours.screenBackground.backgroundColor,
                optionalLeadingContent = { TopBarContent(handleAction, languageService)(this) }
            )
        )
    }
}
