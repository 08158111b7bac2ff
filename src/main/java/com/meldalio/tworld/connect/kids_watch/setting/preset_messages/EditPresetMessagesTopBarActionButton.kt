/*
 * Draws the top bar's right-hand text button for the preset messages screen, as a composable
 * function object that holds a state snapshot and the view model. When presetMessageText equals
 * "Edit", the button is labelled done. A click then sends a done event and an analytics event, but
 * only if the updated text is not empty. For any other presetMessageText, the button is labelled
 * save, and a click sends a save event followed by an analytics event. Each action reaches the
 * view model through onEvent, so this class only chooses events and keeps no state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The uiState reference is fixed for the life of the instance, and both the label and the click
 * handler read their fields from it.
 */
internal class EditPresetMessagesTopBarActionButton(
    private val uiState: PresetMessagesState,
    private val viewModel: PresetMessagesViewModel
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        val btnModifier = Modifier.padding(
            end = LocalTWValues.current.paddings.endPadding
        )
        // The label and the click handler test the same literal, so a Done label always goes with
        // the edit path and a Save label with the save path.
        val btnTxt = if (uiState.presetMessageText == "Edit") {
            LocalLanguageService.current.getFormattedString(R.string.edit_done)
        } else {
            LocalLanguageService.current.getFormattedString(R.string.edit_save)
        }
        // Because enabled comes straight from saveButtonEnableState, a false value means neither
        // click branch below can run.
        TWTextButton(
            text = btnTxt,
            modifier = btnModifier,
            enabled = uiState.saveButtonEnableState,
            onClick = {
                if (uiState.presetMessageText == "Edit") {
                    // If the updated text is empty, the click sends nothing, not even analytics. A
                    // single character is enough to pass this check.
                    if (uiState.updatedText.length > 0) {
                        // If createOrEditPresetMessage is null, the done event is skipped, but the
                        // analytics event below is still sent.
                        uiState.createOrEditPresetMessage?.let { exist ->
                            viewModel.onEvent(
                                PresetMessagesEvent.OnDoneButtonClick(
                                    exist,
                                    uiState.presetMessageList,
                                    uiState.updatedText
                                )
                            )
                        }
                        // This analytics event goes out after the done event, and its screen_name
                        // is the edit screen rather than the list.
                        viewModel.onEvent(
                            PresetMessagesEvent.OnAnalyticsEvent(
                                "Watch settings",
                                "Updated New Message Done",
                                hashMapOf(
                                    "action" to "Button Click",
                                    "label" to "Done",
                                    "channel" to "Connect",
                                    "screen_name" to "Edit Message",
                                    "sub_section" to "Kids",
                                    "event_version" to 2,
                                    "page_view" to "1"
                                )
                            )
                        )
                    }
                } else {
                    // If presetMessages is null, the save event is skipped, but the analytics
                    // event below is still sent.
                    uiState.presetMessages?.let { exist ->
                        viewModel.onEvent(
                            PresetMessagesEvent.OnSavePresetMessageClick(
                                exist,
                                uiState.updatedText,
                                false
                            )
                        )
                    }
                    // Unlike the edit branch, this event carries click_to_action instead of
                    // page_view, and it is sent even when the updated text is empty.
                    viewModel.onEvent(
                        PresetMessagesEvent.OnAnalyticsEvent(
                            "Watch settings",
                            "Save Preset Message From List",
                            hashMapOf(
                                "action" to "Button Click",
                                "label" to "Save",
                                "channel" to "Connect",
                                "screen_name" to "Preset messages",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1"
                            )
                        )
                    )
                }
            }
        )
    }
}
