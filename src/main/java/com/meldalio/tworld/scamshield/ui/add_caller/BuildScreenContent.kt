/*
 * Draws the add-caller screen in a full-size box filled with the current theme's screen
 * background. It shows one of three bodies. While either loading flag is set, it shows a loader.
 * When call logs exist, it shows the recent-number list with bottom buttons. Otherwise it shows an
 * empty-state view. An error dialog is composed on top of whichever body is chosen, and every
 * child reports user actions through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Composable for main screen content.
 */
@Composable
internal fun BuildScreenContent(
    uiState: ScamShieldAddCallerState,
    languageService: LanguageService,
    handleAction: (ScamShieldAddCallerEvent) -> Unit,
    colours: TWColours,
    viewModel: ScamShieldAddCallerViewModel,
    listState: LazyListState,
    values: TWValues,
    ssValues: ScamShieldValues,
    context: Context
) {

    Box(modifier = Modifier
        .fillMaxSize()
        .background(LocalTWTheme.current.currentColours.backgrounds.screenBackground)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The error check sits outside the loading branch, so the dialog can appear together
            // with the loader, the list or the empty view.
            if (uiState.isError) {
                showDialog(
                    languageService = languageService,
                    handleAction = handleAction
                )
            }

            // Both flags must be false: with isLoading false but isLoadingAdd true, the whole body
            // is still replaced by the loader.
            if (!uiState.isLoading && !uiState.isLoadingAdd) {
                // The list and the empty view depend on the view model's callLogs, not on a field
                // of uiState.
                if (viewModel.callLogs.isNotEmpty()) {
                    // weight(1f) gives the list only the height left over, so the spacer and
                    // buttons below stay on screen.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        state = listState
                    ) {
                        LazyColumnContent(
                            values,
                            colours,
                            languageService,
                            viewModel,
                            ssValues,
                            context,
                            handleAction,
                            uiState
                        )
                    }

                    Spacer(modifier = Modifier.height(values.paddings.spacer))

                    addBottomButtons(
                        values,
                        colours,
                        viewModel,
                        handleAction,
                        languageService
                    )
                } else {
                    // Reached only when loading has finished and there are no call logs.
                    addNoDataView(
                        colours,
                        values,
                        languageService
                    )
                }
            } else {
                ShowLoader(colours = colours)
            }
        }
    }
}
