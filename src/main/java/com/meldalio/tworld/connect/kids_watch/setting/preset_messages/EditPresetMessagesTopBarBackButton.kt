/*
 * Draws the top bar's back arrow and routes its click using the same "Edit" mode check as the
 * action button. In edit mode, a click sends an edit-back event with the message being edited, the
 * list and the updated text, followed by an analytics event. Otherwise it sends a plain back event
 * carrying the current save-button enabled flag, and no analytics. The icon takes its tint from
 * the theme's thick accent border colour and its content description from the localized back
 * string.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class EditPresetMessagesTopBarBackButton(
    private val uiState: PresetMessagesState,
    private val viewModel: PresetMessagesViewModel
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        androidx.compose.material3.IconButton(onClick = {
            if (uiState.presetMessageText == "Edit") {
                // If createOrEditPresetMessage is null, the edit-back event is skipped, but the
                // analytics event below is still sent.
                uiState.createOrEditPresetMessage?.let { exist ->
                    viewModel.onEvent(
                        PresetMessagesEvent.OnEditBackClick(
                            exist,
                            uiState.presetMessageList,
                            uiState.updatedText
                        )
                    )
                }
                viewModel.onEvent(
                    PresetMessagesEvent.OnAnalyticsEvent(
                        "Watch settings",
                        "Updated New Message Back",
                        hashMapOf(
                            "action" to "Button Click",
                            "label" to "Back",
                            "channel" to "Connect",
                            "screen_name" to "Edit Message",
                            "sub_section" to "Kids",
                            "event_version" to 2,
                            "page_view" to "1"
                        )
                    )
                )
            } else {
                // Outside edit mode, the only thing sent is this event, with whether the save
                // button is currently enabled.
                viewModel.onEvent(PresetMessagesEvent.OnBackClick(uiState.saveButtonEnableState))
            }
        }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.back),
                modifier = Modifier
                    .then(scope.run {
                        // Modifier.weight is an extension that is only reachable inside RowScope,
                        // so scope.run supplies that receiver.
                        Modifier.weight(1.0f, true)
                    }),
                tint = LocalTWTheme.current.currentColours().accent.accentBorderThick
            )
        }
    }
}
