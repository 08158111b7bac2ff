/*
 * Builds one lazy-list item that draws a settings button through SettingsRender, using a fixed
 * icon and localized title and subtitle. A click sends the ManageSettingsClick event to the
 * handleAction callback given to the constructor. Because invoke extends LazyItemScope, it must be
 * called from inside a lazy list item.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Renders the "Manage Settings" button within the LazyList.
 */
private class SettingsRenderItem(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val colours: TWColours,
    private val ssValues: ScamShieldValues,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    /**
     * Executes the rendering logic for the settings button item.
     * It fetches localized strings and resolves the icon asset before calling
     * the reusable [renderSettingsButton] component.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Both strings are looked up again on each recomposition, so a language change in
        // languageService shows up on the next redraw.
        val title = languageService.getFormattedString(key = R.string.t3_landing_page_manage_settings_title)
        // The subtitle is taken from the service card description key.
        val description = languageService.getFormattedString(key = R.string.t3_landing_page_service_card_description)
        // The background colour is read from LocalTWTheme's current colours, not from the injected
        // colours, so it follows the nearest provided theme. The onClick lambda only forwards the
        // event and does no work of its own.
        SettingsRender(
            icon = R.drawable.vc_settings,
            title = title,
            subtitle = description,
            modifier = Modifier.padding(
                top = values.paddings.small,
            ),
            values = values,
            colours = colours,
            ssValues = ssValues,
            backgroundColor = LocalTWTheme.current.currentColours().card.buttonColor,
            onClick = { handleAction(ScamShieldLandingPageEvent.ManageSettingsClick) }
        )
    }
}
