/*
 * Renders the category manager's main body from a single state snapshot. While the state reports
 * loading, it shows only a centred progress spinner. Otherwise it builds one scrolling list:
 * instructions first, then the categories, then an upgrade section for users who are not premium.
 * User interactions from the list sections go out through the supplied event callback rather than
 * changing the screen here.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.ui.caller_id.SubscriptionType
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Every input is supplied by the caller, including the list scroll state, so the scroll position
 * belongs to whoever creates this object and is not reset by it.
 */
class BuildScreenBody(
    private val uiState: ScamShieldCategoryManagerBasicState,
    private val colours: TWColours,
    private val listState: LazyListState,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        )
        {
            // Loading and content are exclusive: while isLoading is true nothing from the list is
            // composed, so the sections below never see a half-loaded state.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .semanticModifier(
                            testTag = "scam_shield_caller_id_loader"
                        ),
                    color = colours.primary.color
                )
            } else {
                // The isPremium assignment must stay ahead of the sections because categories and
                // the upgrade check both read it, and it is recomputed every time the list content
                // is built.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // The premium flag is derived from the subscription type and stored back into the state
                    uiState.isPremium =
                        uiState.subscriptionType == SubscriptionType.PREMIUM.toString()

                    instructions(
                        values = values,
                        languageService = languageService,
                        colours = colours,
                        uiState = uiState
                    )

                    // The categories section receives isPremium as its own argument as well as the
                    // whole state.
                    categories(
                        isPremium = uiState.isPremium,
                        colours = colours,
                        values = values,
                        languageService = languageService,
                        handleAction = handleAction,
                        uiState = uiState
                    )

                    // For a non-premium user the upgrade section is appended after the categories,
                    // so it always appears last in the list.
                    if (!(uiState.isPremium)) {
                        upgradeToPremium(
                            values = values,
                            languageService = languageService,
                            handleAction = handleAction
                        )
                    }
                }
            }
        }
    }
}
