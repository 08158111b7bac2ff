/*
 * Draws the main area of the ScamShield manage-settings screen from a
 * ScamShieldManageSettingsState snapshot. As a `@Composable () -> Unit` object it carries its
 * inputs as fields and can be handed to any content slot. Calling it picks between a loading
 * spinner and a scrolling list. The list body is delegated to ScamShieldSettingsLazyContent, which
 * receives the same styling, state, event handler and Context, so user actions flow back out
 * through handleAction.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldManageSettingsBody(
    private val uiState: ScamShieldManageSettingsState,
    private val colours: TWColours,
    private val values: TWValues,
    private val listState: LazyListState,
    private val languageService: LanguageService,
    private val ssValues: ScamShieldValues,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // While isLoading is true the else branch is skipped entirely, so no list items are
        // composed until loading ends.
        if (uiState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colours.surfaces.card)
            ) {
                TWCircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Scroll position is read from and written to the caller-supplied listState, so
                // whoever owns that state keeps it across recompositions of this body.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            bottom = values.paddings.bottom
                        ),
                    state = listState
                ) {
                    // Invoked with the LazyColumn's LazyListScope receiver so the helper adds its
                    // items directly into this list.
                    ScamShieldSettingsLazyContent(
                        values = values,
                        colours = colours,
                        languageService = languageService,
                        ssValues = ssValues,
                        uiState = uiState,
                        handleAction = handleAction,
                        context = context
                    ).invoke(this)
                }
            }
        }
    }
}
