/*
 * Shows the Tuesdays card in a lazy list item and then starts the resumed-only hero widget load
 * from TuesdayItemUiEffect, which reports back through onEvent.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TuesdayItemUiSection(
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val languageService: LanguageService,
    private val state: HomeScreenState,
    private val lifecycleOwner: LifecycleOwner,
) {
    @Composable
    fun LazyItemScope.Content() {
        // With no tuesdayHeroWidget, Content returns before the card call, so no card, spacer or
        // load effect is emitted.
        TuesdaysCard(
            onEvent = onEvent,
            languageService = languageService,
            assets = state.tuesdayHeroWidget ?: return,
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.large))
        // The constant key launches this effect once per entry into composition, and leaving
        // composition cancels it along with its lifecycle collection.
        LaunchedEffect(true) {
            TuesdayItemUiEffect(
                lifecycleOwner = lifecycleOwner,
                onEvent = onEvent,
            ).collect()
        }
    }
}
