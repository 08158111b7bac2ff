package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Fills the settings list in a fixed order: card header, one row per settings item, links header,
 * one row per link. With empty lists both headers are still shown.
 */
internal class ScamShieldSettingsLazyContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val ssValues: ScamShieldValues,
    private val uiState: ScamShieldManageSettingsState,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val context: Context
) : (LazyListScope) -> Unit {
    /**
     * Not composable itself. It only registers items on the given scope; LazyColumn composes them
     * later as they scroll into view.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            content = SettingsCardHeaderContent(
                values = values,
                languageService = languageService,
                colours = colours
            )
        )

        // Each row gets the whole list and its index rather than the item alone, so the renderer
        // knows where the row sits in the list.
        lazyListScope.itemsIndexed(uiState.settingsItems) {
                index, item ->
            SettingsCardRenderItem(
                settingsItems = uiState.settingsItems,
                index = index,
                item = item,
                values = values,
                colours = colours,
                uiState = uiState,
                handleAction = handleAction,
                ssValues = ssValues
            )
        }

        lazyListScope.item(
            content = SettingsLinksHeaderContent(
                values = values,
                languageService = languageService,
                colours = colours
            )
        )

        // Link rows also receive context, which settings rows do not.
        lazyListScope.itemsIndexed(uiState.settingsLinks) {
                index, item ->
            SettingsLinksRenderItem(
                settingsLinks = uiState.settingsLinks,
                index = index,
                item = item,
                values = values,
                colours = colours,
                handleAction = handleAction,
                context = context,
                ssValues = ssValues
            )
        }
    }
}
