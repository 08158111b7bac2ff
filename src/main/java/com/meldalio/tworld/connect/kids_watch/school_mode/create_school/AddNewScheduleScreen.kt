/*
 * Builds the screen for adding a new school schedule: it reads everything it shows from the shared
 * view model's state and sends every user action back as a ScheduleSchoolEvents value.
 * AddNewScheduleScreen collects that state and hosts the top bar with its cancel button, the
 * cancel confirmation dialog, the loading indicator and the success handling. It hands the form
 * body to AddSchoolScreenContent, which holds no state of its own and only receives the state and
 * an event callback. Leaving the flow happens only through ExitFlow, sent either from the dialog's
 * right button or after the state reports a finished save.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * onNewScheduleCreatedSuccess is called once the state reports refreshSchoolList, and always
 * before ExitFlow is sent, so the caller can react to the new schedule while the flow is still
 * open.
 */
@Composable
fun AddNewScheduleScreen(
    viewModel: ScheduleSchoolSharedViewModel,
    onNewScheduleCreatedSuccess: () -> Unit
) {
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes the whole screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val values = LocalTWValues.current

    ScaffoldContainerWithTranslucentTopBar(
        modifier = Modifier.fillMaxSize(),
        optionalTopBar = {
            TWTopAppBar(configuration = TWAppBarConfiguration(
                shouldCenterContent = false,
                optionalCentralContent = {
                    TWTextButton(modifier = Modifier
                        .padding(end = values.paddings.xSmall)
                        .semanticModifier(testTag = "button_cancel"),
                        text = languageService.getFormattedString(R.string.cancel),
                        onClick = {
                            viewModel.onEvent(ScheduleSchoolEvents.OnCancelClicked)
                            viewModel.onEvent(
                                ScheduleSchoolEvents.OnAnalyticsEvent(
                                    "School Mode",
                                    "Cancel Scheduling School Mode",
                                    "Button Click",
                                    "Cancel",
                                    "Schedule School Mode",
                                    mapOf("click_to_action" to "1")
                                )
                            )
                        }
                    )
                },
                addStatusBarPaddingWhenFullScreen = true,
                elevation = 0.dp,
            ),
            )
        },
        backgroundColor = colors.screenBackground.color
    ) { innerPadding ->
        LaunchedEffect(Unit) {
            // Because the effect is keyed on Unit, it runs once when this content enters
            // composition, so the page view is logged once per visit rather than on every
            // recomposition.
            viewModel.onEvent(
                ScheduleSchoolEvents.OnAnalyticsEvent(
                    "School Mode",
                    "Schedule School Mode View Screen",
                    "Screen",
                    "Schedule School Mode",
                    "Schedule School Mode",
                    mapOf("page_view" to "1")
                )
            )
        }
        // Back press and taps outside are turned off, so the user must choose a button. The
        // dismiss request and the left "stay" button both send
        // OnCancelConfirmationDialogDismissed, and the left button also logs an analytics event.
        if (uiState.showCancelConfirmationDialog) {
            TWPrimaryDialog(
                titleText = languageService.getFormattedString(R.string.kw_schedule_school_dialog_cancel_title),
                subTitleText = languageService.getFormattedString(
                    R.string.kw_schedule_school_dialog_cancel_description
                ),
                leftButtonText = languageService.getFormattedString(R.string.stay),
                rightButtonText = languageService.getFormattedString(R.string.yes_cancel),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
                onDismissRequest = {
                    viewModel.onEvent(ScheduleSchoolEvents.OnCancelConfirmationDialogDismissed)
                },
                onLeftButtonClick = {
                    viewModel.onEvent(ScheduleSchoolEvents.OnCancelConfirmationDialogDismissed)
                    viewModel.onEvent(
                        ScheduleSchoolEvents.OnAnalyticsEvent(
                            "School Mode",
                            "Close Scheduling Mode",
                            "Button Click",
                            "Close",
                            "Schedule School Mode",
                            mapOf("click_to_action" to "1", "modal_name" to "Want To Cancel")
                        )
                    )
                },
                onRightButtonClick = {
                    viewModel.onEvent(
                        ScheduleSchoolEvents.OnAnalyticsEvent(
                            "School Mode",
                            "Confirmed Cancelling Scheduling Mode",
                            "Button Click",
                            "Yes, Cancel",
                            "Schedule School Mode",
                            mapOf("click_to_action" to "1", "modal_name" to "Want To Cancel")
                        )
                    )
                    viewModel.onEvent(ScheduleSchoolEvents.ExitFlow)
                }
            )
            // This call sits directly in the composable body, not inside an effect, so it is sent
            // on every composition pass in which the dialog flag is true.
            viewModel.onEvent(
                ScheduleSchoolEvents.OnAnalyticsEvent(
                    "School Mode",
                    "Cancel Scheduling School Mode View",
                    "Popup",
                    "Want To Cancel",
                    "Schedule School Mode",
                    mapOf("modal_load" to "1", "modal_name" to "Want To Cancel")
                )
            )
        }
        // The Unit-keyed effect starts when refreshSchoolList turns true and is disposed when the
        // flag turns false. If the flag later becomes true again, the callback and ExitFlow run
        // again.
        if (uiState.refreshSchoolList) {
            LaunchedEffect(Unit) {
                onNewScheduleCreatedSuccess()
                viewModel.onEvent(ScheduleSchoolEvents.ExitFlow)
            }
        }
        // The indicator is shown only while loading is true, and the form below it stays composed,
        // so the entered values are kept during the save.
        if (uiState.loading) {
            TWFullPageProgressIndicator(
                layoutId = "kids_watch_school_mode_progress_bar"
            )
        }
        // innerPadding becomes the height of a Spacer inside the scrolling column. The heading
        // therefore starts below the translucent top bar but can scroll up underneath it.
        AddSchoolScreenContent(
            topPadding = innerPadding,
            uiState = uiState,
            handleEvent = viewModel::onEvent
        )
    }
}

/**
 * Renders the schedule form and a pinned save button purely from uiState, and reports every
 * interaction through handleEvent without changing anything itself.
 */
@Composable
fun AddSchoolScreenContent(
    topPadding: Dp,
    uiState: ScheduleSchoolUIState,
    handleEvent: (ScheduleSchoolEvents) -> Unit
) {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this scrolling column only the height left after the save button is
        // measured. The button therefore stays at the bottom while just the form scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier
                    .height(topPadding)
            )
            TWText(
                text = languageService.getFormattedString(R.string.kw_schedule_school_add_new_s),
                modifier = Modifier
                    .padding(
                        horizontal = values.paddings.large,
                        vertical = values.paddings.large
                    )
                    .semanticModifier(testTag = "textView_schoolModeLabel"),
                style = getSubtitleTextStyle(),
                color = colors.text.primary,
            )
            // The shared schedule form gets the same state and passes its events straight on to
            // handleEvent.
            CommonScheduleSchoolUI(
                uiState,
                false,
                { event -> handleEvent(event) }
            )
        }
        // Save only sends CreateNewSchool. The outcome comes back through the loading and
        // refreshSchoolList flags, which AddNewScheduleScreen handles.
        TWPrimaryButton(
            text = languageService.getFormattedString(R.string.save),
            modifier = Modifier.fillMaxWidth().padding(values.paddings.xLarge),
            onClick = {
                handleEvent(ScheduleSchoolEvents.CreateNewSchool)
            },
            testTag = "button_save",
        )
    }
}
