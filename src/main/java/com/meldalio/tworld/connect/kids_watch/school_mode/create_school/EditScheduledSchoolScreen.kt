/*
 * Draws the edit screen for one scheduled school-mode entry and turns the user actions shown here
 * into ScheduleSchoolEvents sent to the shared view model's onEvent. EditScheduledSchoolScreen
 * collects the view model's state and builds the app bar with back and save actions. It shows the
 * cancel and delete dialogs and a progress indicator from state flags, and hands the rest of the
 * screen to EditScreenContent. EditScreenContent lays out a title, the shared
 * CommonScheduleSchoolUI form and a delete action at the bottom, and forwards their events through
 * handleEvent. Many actions also send an OnAnalyticsEvent through the same onEvent path.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no state of its own: every flag it reacts to comes from viewModel.state, and
 * onSchoolUpdateSuccess is called only from the refreshSchoolList branch below.
 */
@Composable
fun EditScheduledSchoolScreen(
    viewModel: ScheduleSchoolSharedViewModel,
    onSchoolUpdateSuccess: () -> Unit
) {
    val colours = LocalTWTheme.current.currentColours()
    val strings = LocalLanguageService.current
    // The State is read as uiState.value inside the click lambdas, so each handler sees the state
    // at click time rather than at the last composition; collectAsStateWithLifecycle only collects
    // while the lifecycle is at least STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    ScaffoldContainerWithTranslucentTopBar(
        modifier = Modifier.fillMaxSize(),
        optionalTopBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            onClick = {
                                if (uiState.value.isSchoolEdited) {
                                    // With unsaved edits, back does not leave directly: it sends
                                    // OnCancelClicked and lets the view model decide what follows.
                                    viewModel.onEvent(ScheduleSchoolEvents.OnCancelClicked)
                                } else {
                                    // Without edits there is nothing to lose, so back exits the
                                    // flow at once.
                                    viewModel.onEvent(ScheduleSchoolEvents.ExitFlow)
                                }
                            },
                            modifier = Modifier.semanticModifier(testTag = "button_back"),
                            content = { BackIcon() }
                        )
                    },
                    optionalTrailingContent = {
                        TWTextButton(
                            text = strings.getFormattedString(2132020746),
                            modifier = Modifier
                                .padding(horizontal = LocalTWValues.current.paddings.xSmall)
                                .semanticModifier(testTag = "button_save"),
                            enabled = uiState.value.isSchoolEdited,
                            onClick = {
                                viewModel.onEvent(ScheduleSchoolEvents.UpdateSchool)

                                val selectedType = uiState.value.selectedScheduleType.value
                                viewModel.onEvent(
                                    ScheduleSchoolEvents.OnAnalyticsEvent(
                                        "School Mode",
                                        "Edit School Mode Save",
                                        "Button Click",
                                        "Save",
                                        "Edit School Mode",
                                        hashMapOf(
                                            "click_to_action" to "1",
                                            "schedule_type" to selectedType
                                        )
                                    )
                                )
                            }
                        )
                    },
                    shouldCenterContent = false,
                    shouldAddContentSpacer = true,
                    elevation = 0.dp
                )
            )
        },
        backgroundColor = colours.screenBackground.primary,
        content = {
            val topPadding = it

            LaunchedEffect(Unit) {
                // Keyed on Unit, so the page-view event is sent once when the content enters
                // composition, not again on each recomposition caused by state changes.
                viewModel.onEvent(
                    ScheduleSchoolEvents.OnAnalyticsEvent(
                        "School Mode",
                        "Edit School Mode View Screen",
                        "Screen",
                        "EditSchedule School Mode",
                        "EditSchedule School Mode",
                        hashMapOf(
                            "page_view" to "1"
                        )
                    )
                )
            }

            if (uiState.value.showCancelConfirmationDialog) {
                // trackingName feeds both the event name and the modal_name of the popup event
                // sent after this dialog.
                val trackingName = "Want To Save Your Changes"
                // Back presses and outside taps cannot dismiss the dialog, and onDismissRequest
                // does nothing, so its two buttons are the only way this screen acts on it. The
                // left button sends its analytics event before ExitFlow. The right button sends
                // its event and then UpdateSchool, the same update the app-bar save action sends.
                TWPrimaryDialog(
                    titleText = strings.getFormattedString(
                        key = 2132020747
                    ),
                    subTitleText = strings.getFormattedString(
                        key = 2132020737
                    ),
                    leftButtonText = strings.getFormattedString(
                        key = 2132020724
                    ),
                    rightButtonText = strings.getFormattedString(
                        key = 2132020746
                    ),
                    onLeftButtonClick = {
                        viewModel.onEvent(
                            ScheduleSchoolEvents.OnAnalyticsEvent(
                                "School Mode",
                                "Delete Scheduled School Mode Confirmed",
                                "Button Click",
                                "Don't Save",
                                "Edit School Mode",
                                hashMapOf(
                                    "click_to_action" to "1",
                                    "modal_name" to "Save And Turn Off School Mode?"
                                )
                            )
                        )
                        viewModel.onEvent(ScheduleSchoolEvents.ExitFlow)
                    },
                    onRightButtonClick = {
                        viewModel.onEvent(
                            ScheduleSchoolEvents.OnAnalyticsEvent(
                                "School Mode",
                                "Confirmed Saving Changes",
                                "Button Click",
                                "Save",
                                "Edit School Mode",
                                hashMapOf(
                                    "click_to_action" to "1",
                                    "modal_name" to "Save And Turn Off School Mode?"
                                )
                            )
                        )
                        viewModel.onEvent(ScheduleSchoolEvents.UpdateSchool)
                    },
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )
                )

                viewModel.onEvent(
                    ScheduleSchoolEvents.OnAnalyticsEvent(
                        "School Mode",
                        "$trackingName Popup",
                        "Popup",
                        trackingName,
                        "Edit School Mode",
                        hashMapOf(
                            "modal_load" to "1",
                            "modal_name" to trackingName
                        )
                    )
                )
            }
            if (uiState.value.showDeleteConfirmationDialog) {
                // Same tracking pattern as the cancel dialog, but the name is also used as the
                // screen-name argument of the events below.
                val trackingName = "Delete Scheduled School Mode"
                // The title is formatted with the current schoolName, so it names the entry being
                // deleted. The left button sends OnCancelConfirmationDialogDismissed before its
                // Cancel analytics event. The right button sends only OnDeleteSchoolConfirmed,
                // with no analytics event. Dismissal by back press or outside tap is disabled, as
                // in the cancel dialog.
                TWPrimaryDialog(
                    titleText = strings.getFormattedString(2132020714, uiState.value.schoolName),
                    subTitleText = strings.getFormattedString(
                        key = 2132020713
                    ),
                    leftButtonText = strings.getFormattedString(
                        key = 2132020718
                    ),
                    rightButtonText = strings.getFormattedString(
                        key = 2132020712
                    ),
                    onLeftButtonClick = {
                        viewModel.onEvent(ScheduleSchoolEvents.OnCancelConfirmationDialogDismissed)
                        viewModel.onEvent(
                            ScheduleSchoolEvents.OnAnalyticsEvent(
                                "School Mode",
                                "$trackingName Cancel",
                                "Button Click",
                                "Cancel",
                                trackingName,
                                hashMapOf(
                                    "click_to_action" to "1",
                                    "modal_name" to trackingName
                                )
                            )
                        )
                    },
                    onRightButtonClick = {
                        viewModel.onEvent(ScheduleSchoolEvents.OnDeleteSchoolConfirmed)
                    },
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )
                )

                viewModel.onEvent(
                    ScheduleSchoolEvents.OnAnalyticsEvent(
                        "School Mode",
                        trackingName,
                        "Popup",
                        trackingName,
                        trackingName,
                        hashMapOf(
                            "modal_load" to "1",
                            "modal_name" to trackingName
                        )
                    )
                )
            }

            if (uiState.value.refreshSchoolList) {
                // The caller is told about the successful update before the flow exits. Both calls
                // run once while refreshSchoolList stays true.
                LaunchedEffect(Unit) {
                    // The callback runs before ExitFlow is sent, so the caller can react to the
                    // update before the flow is told to exit.
                    onSchoolUpdateSuccess()
                    viewModel.onEvent(ScheduleSchoolEvents.ExitFlow)
                }
            }
            if (uiState.value.loading) {
                // Drawn whenever loading is true; EditScreenContent below is still composed, so
                // the form stays in place under the indicator's state rather than being removed.
                TWFullPageProgressIndicator("kids_watch_school_mode_progress_bar")
            }

            EditScreenContent(
                topPadding = topPadding.value,
                uiState = uiState.value,
                handleEvent = { event -> viewModel.onEvent(event) }
            )

        }
    )
}

/**
 * Stateless: it reads only the given uiState and reports every interaction through handleEvent, so
 * it can be driven without the view model.
 */
@Composable
fun EditScreenContent(
    topPadding: Float,
    uiState: ScheduleSchoolUIState,
    handleEvent: (ScheduleSchoolEvents) -> Unit
) {
    val twValues = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val strings = LocalLanguageService.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all height left over after the delete section, which pushes
        // the delete action to the bottom of the screen.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(topPadding.dp))

            // The same large padding is used both horizontally and vertically around the title.
            val padding = twValues.paddings.large

            TWText(
                text = strings.getFormattedString(2132020731),
                modifier = Modifier
                    .padding(horizontal = padding, vertical = padding)
                    .semanticModifier(testTag = "textView_editSchoolModeLabel"),
                color = colours.text.surface,
                style = getSubtitleTextStyle()
            )

            // uiEnabled is fixed to true, so the shared form is always editable on this screen,
            // and its actions go straight to handleEvent.
            CommonScheduleSchoolUI(
                uiState = uiState,
                uiEnabled = true,
                handleAction = handleEvent
            )
        }

        // clickable sits after padding in the modifier chain, so the tappable area is the padded
        // inner region. Both the icon and the label inside it send OnDeleteSchoolClicked.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(twValues.paddings.large)
                .clickable {
                    // This only requests deletion; the actual delete is sent from the confirmation
                    // dialog's right button as OnDeleteSchoolConfirmed.
                    handleEvent(ScheduleSchoolEvents.OnDeleteSchoolClicked)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null because the label text below sits in the same clickable
            // column; the icon and the text share the accent colour.
            Icon(
                painter = painterResource(R.drawable.delete_icon),
                contentDescription = null,
                tint = colours.text.accent
            )

            // A small spacer separates the icon from the label.
            Spacer(modifier = Modifier.height(twValues.paddings.small))

            // Uses the same string key as the delete dialog's right button, so the action and its
            // confirmation share one label.
            TWText(
                text = strings.getFormattedString(2132020712),
                style = getOverlineTextStyle(),
                color = colours.text.accent,
                textAlign = TextAlign.Center,
            )
        }
    }

}
