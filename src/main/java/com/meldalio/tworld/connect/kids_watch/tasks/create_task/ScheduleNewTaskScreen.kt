/*
 * Shows the step of the task-creation flow where the user sets a schedule and then creates the
 * task. ScheduleNewTaskScreen collects TaskUIState from TasksSharedViewModel and reacts to its
 * flags: a cancel-confirmation dialog, an exit signal and a loading overlay. ScheduleScreenContent
 * draws the scrollable scheduler body and a create button. All user actions go back to the view
 * model as TaskEvents through onEvent. onExitFlowCallBack receives true when the task list should
 * be refreshed and false when the user abandons the flow.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ScheduleNewTaskScreen(viewModel: TasksSharedViewModel, onExitFlowCallBack: (Boolean) -> Unit) {
    val service = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours()
    // State is collected only while the lifecycle is at least STARTED, so changes to the flags
    // below take effect only when the screen is visible.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    ScaffoldContainerWithTranslucentTopBar(modifier = Modifier.fillMaxSize(), optionalTopBar = {
        TaskTopBar(
            title = service.getFormattedString(key = R.string.t_create_task_title),
            handleBackClick = {
                viewModel.trackAnalyticsEvent(
                    eventAction = "Cancel Setting Task Schedule",
                    action = "Button Click",
                    label = "Cancel",
                    screenName = "Schedule Task", additionalAttributes = mutableMapOf(
                        "click_to_action" to "1"
                    ),
                    category = "User Activity"
                )
                viewModel.onEvent(TaskEvents.OnCancelClicked)
                true
            }
        )
    }, backgroundColor = colours.screenBackground.color, content = { innerPlayer ->

        // Ask for confirmation before leaving the flow
        if (uiState.showCancelConfirmationDialog) {
            // Back presses and outside taps are disabled and onDismissRequest does nothing, so
            // only the two buttons can close this dialog. The left button hides it, while the
            // right button leaves the flow with false and sends ExitFlow.
            TWPrimaryDialog(
                titleText = service.getFormattedString(R.string.t_create_task_dialog_title),
                subTitleText = service.getFormattedString(R.string.t_create_task_dialog_body_txt),
                leftButtonText = service.getFormattedString(R.string.cancel),
                rightButtonText = service.getFormattedString(R.string.t_create_task_dialog_confirm_btn_txt),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                onDismissRequest = { },
                onLeftButtonClick = {
                    viewModel.onEvent(TaskEvents.DismissCancelConfirmationDialog)
                },
                onRightButtonClick = {
                    onExitFlowCallBack.invoke(false)
                    viewModel.onEvent(TaskEvents.ExitFlow)
                }
            )
        }
        // Exit Logic
        if (uiState.refreshTaskList) {
            // This runs in the composition body, not in an effect, so it fires on every
            // recomposition while refreshTaskList stays true. The callback gets true here, which
            // separates a finished task from a cancelled one.
            onExitFlowCallBack.invoke(true)
            viewModel.onEvent(TaskEvents.ExitFlow)
        }

        if (uiState.loading) {
            // The progress indicator is drawn in addition to the content below, not instead of it.
            TWFullPageProgressIndicator()
        }

        ScheduleScreenContent(
            topPadding = innerPlayer.value,
            uiState = uiState,
            handleEvent = viewModel::onEvent
        )
    })
}

/**
 * Stateless body of the schedule step: it reads only uiState and forwards each event through
 * handleEvent, so it can be shown without a view model.
 */
@Composable
fun ScheduleScreenContent(
    topPadding: Float,
    uiState: TaskUIState,
    handleEvent: (TaskEvents) -> Unit
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val service = LocalLanguageService.current
    val paddings = values.paddings

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scroll area only the height left after the button, so the create
        // button stays fixed at the bottom while the scheduler scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()).weight(1f),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // topPadding is the scaffold's inner value in dp. For example, 56f gives a 56.dp gap,
            // so the first text starts below the translucent top bar and not under it.
            Spacer(modifier = Modifier.height(topPadding.dp))
            TWText(
                text = service.getFormattedString(key = R.string.t_schedule_create_task_description_text),
                modifier = Modifier.padding(horizontal = paddings.large, vertical = paddings.large),
                color = colours.text.primary,
                style = getSubtitleTextStyle()
            )

            // Scheduler UI items
            ScheduleTaskUI(uiState = uiState, handleAction = { event -> handleEvent.invoke(event) })
        }

        // The create button sends CreateNewTask without checking uiState here; any validation
        // happens wherever that event is handled.
        TWPrimaryButton(
            text = service.getFormattedString(key = R.string.t_schedule_create_task_btn_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings.xLarge),
            onClick = { handleEvent.invoke(TaskEvents.CreateNewTask) }
        )
    }
}
