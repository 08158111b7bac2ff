/*
 * Draws the top app bar of the track-line screen and turns its buttons into events for onEvent.
 * Both the back arrow and the update button depend on state.isManageTrackLine. In manage mode,
 * back asks for a confirmation dialog and an update button appears; otherwise back leaves at once
 * and no update button is shown. The update button is enabled only while isChangeState holds true,
 * and the caller owns and sets that state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun NBLSetupContent(
    state: ConnectNBLManageTrackLineUIState,
    onEvent: (ConnectNBLManageTrackLineEvent) -> Unit,
    languageService: LanguageService,
    isChangeState: MutableState<Boolean>
) {
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalCentralContent = {
                IconButton(onClick = {
                    if (state.isManageTrackLine) onEvent(ConnectNBLManageTrackLineEvent.ShowBackButtonDialog)
                    else onEvent.invoke(ConnectNBLManageTrackLineEvent.GoBackEvent)
                }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            shouldCenterContent = false,
            optionalTrailingContent = {
                if (state.isManageTrackLine) {
                    // Built only in manage mode; the edited line list and the onboarding flag are
                    // read from state when the button is clicked, not when it is composed.
                    TWTextButton(
                        text = languageService.getFormattedString(R.string.common_action_update_button),
                        enabled = isChangeState.value,
                        onClick = {
                            onEvent(
                                ConnectNBLManageTrackLineEvent.PostNBLSetupEvent(
                                    updatedLineList = state.toEditedLines(),
                                    isOnboardingFlowStart = state.hasNewlyEnabledLine()
                                )
                            )
                        }
                    )
                }
            }
        )
    )
}
