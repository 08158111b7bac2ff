/*
 * Fills a LazyColumn with the manage-settings content in four consecutive sections: a card header,
 * one row per entry of ScamShieldManageSettingsState.settingsItems, a links header, then one row
 * per entry of settingsLinks. It is a plain function of LazyListScope, so a caller creates it and
 * invokes it inside a LazyColumn's content block. Both lists are read from
 * ScamShieldManageSettingsState itself rather than from the uiState instance. uiState only reaches
 * the settings rows, while Context only reaches the link rows. If a list is empty its header is
 * still shown with no rows beneath it.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.lazy.itemsIndexed
import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldSettingsLazyContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val ssValues: ScamShieldValues,
    private val uiState: ScamShieldManageSettingsState,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            SettingsCardHeaderItem(
                values = values,
                service = languageService,
                colours = colours
            )(this)
        }

        // No key is supplied, so each row is identified by its index. The renderer receives the
        // whole list plus that index and picks its own entry from them.
        lazyListScope.itemsIndexed(ScamShieldManageSettingsState.settingsItems) {
                index, _ ->
            SettingsCardRenderItem(
                items = ScamShieldManageSettingsState.settingsItems,
                values = values,
                listsItems = ScamShieldManageSettingsState.settingsItems,
                colours = colours,
                uiState = uiState,
                handleAction = handleAction,
                ssValues = ssValues
            )(this, index)
        }

        lazyListScope.item {
            SettingsLinksHeaderItem(
                values = values,
                languageService = languageService,
                colours = colours
            )(this)
        }

        lazyListScope.itemsIndexed(ScamShieldManageSettingsState.settingsLinks) {
                index, _ ->
            SettingsLinksRenderItem(
                items = ScamShieldManageSettingsState.settingsLinks,
                values = values,
                listsItems = ScamShieldManageSettingsState.settingsLinks,
                colours = colours,
                handleAction = handleAction,
                context = context,
                ssValues = ssValues
            )(this, index)
        }
    }
}
