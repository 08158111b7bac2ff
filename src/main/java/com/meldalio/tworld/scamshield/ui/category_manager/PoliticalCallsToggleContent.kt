/*
 * Holds every argument for PoliticalCallsToggle and renders it when invoked, so the call can be
 * built early and run later inside composition.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The fields are vals, so rendering with a new uiState or premium flag needs a new instance.
 */
@Suppress("ktlint")
internal class PoliticalCallsToggleContent(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val isPremium: Boolean,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    private val uiState: ScamShieldCategoryManagerBasicState,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        PoliticalCallsToggle(values, languageService, colours, isPremium, handleAction, uiState)
    }
}
