/*
 * Draws the preset message edit screen as a Box. The Box holds a top bar that stays shown, then a
 * loading spinner, the edit form or the reorderable list, with a save-changes dialog and an exit
 * effect layered on top. Every choice is read from the single PresetMessagesState passed in. Most
 * actions go to the view model's onEvent, while the list also gets the separate onEvent callback.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Holds the values captured at construction; invoke emits UI, so it must be called from a
 * composable scope.
 */
class EditPresetMessagesScreenContent(
    private val state: PresetMessagesState,
    private val values: TWValues,
    private val onEvent: (PresetMessagesEvent) -> Unit,
    private val viewModel: PresetMessagesViewModel,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // With visible fixed to true, the top bar is never hidden from here.
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The top bar's events go straight to the view model, not to onEvent.
                    TopBarEditPresetMessagesScreen(
                        state,
                        viewModel
                    ) { event ->
                        viewModel.onEvent(event)
                    }
                }
            }
            // The spinner replaces only the content below; the top bar stays because the Column is
            // drawn before it.
            if (state.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalThemeHolder.current.colors.primary.color
                )
            } else {
                // The edit form appears only when presetMessageText is exactly "Edit" and
                // isEditBack is false. Any other case shows the list, for example "Edit" with
                // isEditBack true.
                if (state.presetMessageText == "Edit" && !state.isEditBack) {
                    // When createOrEditPresetMessage is null, this branch draws nothing and sends
                    // no analytics, so only the top bar shows.
                    if (state.createOrEditPresetMessage != null) {
                        // Sent once each time this branch enters composition.
                        LaunchedEffect(Unit) {
                            viewModel.onEvent(
                                PresetMessagesEvent.OnAnalyticsEvent(
                                    "Watch settings",
                                    "Update Message",
                                    hashMapOf(
                                        Pair("action", "Screen"),
                                        Pair("label", "Edit Message"),
                                        Pair("channel", "Connect"),
                                        Pair("screen_name", "Edit Message"),
                                        Pair("sub_section", "Kids"),
                                        Pair("event_version", 2),
                                        Pair("page_view", "1")
                                    )
                                )
                            )
                        }
                        EditPresetMessageContent(
                            uiState = state,
                            viewModel = viewModel
                        )
                    }
                } else {
                    // A null or empty list draws nothing below the top bar.
                    state.presetMessageList?.let {
                        if (it.isNotEmpty()) {
                            ShowSwapPresetMessageContents(values, state, onEvent, it, viewModel)
                        }
                    }
                }
            }
            // The dialog is drawn after the content in the same Box, so it sits above it.
            if (state.showSaveYourChangesDialog) {
                ShowSaveChangesDialog(state, viewModel)
            }
            // Sent from an effect, so it is sent once when the flag becomes true.
            if (state.refreshPresetMessage) {
                // If the flag goes false and then true again, the effect leaves and re-enters
                // composition, so OnExitFlow is sent again.
                LaunchedEffect(Unit) {
                    viewModel.onEvent(PresetMessagesEvent.OnExitFlow)
                }
            }
        }
    }
}
