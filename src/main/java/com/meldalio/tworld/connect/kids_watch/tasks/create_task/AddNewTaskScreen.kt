/*
 * Builds the first step of adding a task: a top bar with back and cancel, a cancel-confirmation
 * dialog, a scrollable body with a title and the task and reward form, and a Next button fixed at
 * the bottom. The caller supplies the state as uiState. Every user action goes to the shared view
 * model through onEvent, usually paired with an analytics call. The dialog shows only while
 * uiState.showCancelConfirmationDialog is true, so opening and closing it depends on the view
 * model updating that flag after the events sent here.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders the add-task step from the given uiState and sends events to viewModel;
 * onExitFlowCallBack is the caller's hook for leaving the whole flow.
 */
@Composable
fun AddNewTaskScreen(
    viewModel: TasksSharedViewModel,
    uiState: TaskUIState,
    onExitFlowCallBack: () -> Unit,
) {
    // Colours and strings are read from composition locals, so the screen follows the current
    // theme and language without taking them as parameters.
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // Back and Cancel share one handler, so both send OnCancelClicked and log the same analytics
    // event; handleBackClick runs that handler and then returns true.
    ScaffoldContainerWithTranslucentTopBar(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        optionalTopBar = {
            val onBackOrCancelClicked = {
                viewModel.onEvent(TaskEvents.OnCancelClicked)
                viewModel.trackAnalyticsEvent(
                    eventAction = "Cancel Add New Task Activity",
                    action = "Button Click",
                    label = "Cancel",
                    screenName = "Task Details",
                    additionalAttributes = mapOf(
                        "click_to_action" to "1"
                    ),
                    category = "User Activity",
                )
            }
            TaskTopBar(
                title = languageService.getFormattedString(R.string.add_task_schedule_activity_title),
                trailingActionTitle = languageService.getFormattedString(R.string.cancel),
                trailingActionLayoutId = "kids_watch_add_tasks_button_cancel",
                backLayoutId = "kids_watch_add_tasks_button_back",
                handleBackClick = { onBackOrCancelClicked(); true },
                onTrailingActionClicked = onBackOrCancelClicked
            )
        },
        backgroundColor = colors.screenBackground.color,
        content = { topPadding ->

            if (uiState.showCancelConfirmationDialog) {
                // This call runs in an effect, so it is sent once per dialog opening rather than
                // on every recomposition while showCancelConfirmationDialog stays true.
                LaunchedEffect(Unit) {
                    // This logs the dialog being shown ("modal_load"), as opposed to the
                    // button-click events logged by the dialog's own callbacks.
                    viewModel.trackAnalyticsEvent(
                        eventAction = "Cancel Adding New Task",
                        action = "Button Click",
                        label = "Want To Cancel",
                        screenName = "Add New Task",
                        additionalAttributes = mapOf(
                            "modal_load" to "1",
                            "modal_name" to "Want To Cancel"
                        ),
                        category = "User Activity",
                    )
                }
                // Right button ("continue") only dismisses the dialog and keeps the user in the
                // form. Left button ("cancel") calls onExitFlowCallBack first and then sends
                // ExitFlow, so the caller's exit runs before the view model handles the event. The
                // properties turn off back-press and outside-tap dismissal for this dialog.
                TWPrimaryDialog(
                    titleText = languageService.getFormattedString(R.string.cancel_add_task_schedule_dialog_title),
                    subTitleText = languageService.getFormattedString(R.string.cancel_add_task_schedule_dialog_des),
                    rightButtonText = languageService.getFormattedString(R.string.continue_message),
                    leftButtonText = languageService.getFormattedString(R.string.cancel),
                    onDismissRequest = {
                        viewModel.onEvent(TaskEvents.DismissCancelConfirmationDialog)
                    },
                    onRightButtonClick = {
                        viewModel.onEvent(TaskEvents.DismissCancelConfirmationDialog)
                        viewModel.trackAnalyticsEvent(
                            eventAction = "Close Continue Adding New Task",
                            action = "Button Click",
                            label = "Close",
                            screenName = "Add New Task",
                            additionalAttributes = mapOf(
                                "click_to_action" to "1",
                                "modal_name" to "Want To Cancel"
                            ),
                            category = "User Activity",
                        )
                    },
                    onLeftButtonClick = {
                        onExitFlowCallBack()
                        viewModel.onEvent(TaskEvents.ExitFlow)
                        viewModel.trackAnalyticsEvent(
                            eventAction = "Confirm Cancel Adding New Task",
                            action = "Button Click",
                            label = "Yes Cancel",
                            screenName = "Add New Task",
                            additionalAttributes = mapOf(
                                "click_to_action" to "1",
                                "modal_name" to "Want To Cancel"
                            ),
                            category = "User Activity",
                        )
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                )
            }

            AddTaskScreenContent(
                topPadding = topPadding.value,
                uiState = uiState,
                handleEvent = viewModel::onEvent
            )
        }
    )
}

/**
 * Stateless body of the screen, so it can be composed with any state and event sink. topPadding is
 * a plain Float read as dp; for example, 56f gives a 56.dp spacer, then paddings.large.
 */
@Composable
fun AddTaskScreenContent(
    topPadding: Float,
    uiState: TaskUIState,
    handleEvent: (TaskEvents) -> Unit
) {
    // Spacing comes from shared theme values rather than literal dp, so these gaps change with the
    // app's design values.
    val twValues = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    val paddings = twValues.paddings

    // The outer column stacks a weighted, scrolling area above the Next button.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the button leaves, so long content scrolls
        // inside it while the button stays visible at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pushes the content down by the height the scaffold reports for the top bar, so the
            // title does not start underneath the translucent bar.
            Spacer(Modifier.height(topPadding.dp))
            Spacer(Modifier.height(paddings.large))

            // The test tag gives UI tests a fixed handle on this title that does not depend on the
            // translated text.
            TWText(
                modifier = Modifier
                    .padding(horizontal = paddings.large)
                    .semanticModifier(testTag = "kids_watch_add_tasks_title"),
                text = languageService.getFormattedString(R.string.add_task_schedule_add_task),
                color = colors.text.primary,
                textStyle = getSubtitleTextStyle(),
            )

            // Adds the larger gap between the title and the form.
            Spacer(Modifier.height(paddings.xLarge))

            // The lambda forwards each event unchanged to handleEvent, so the form's events reach
            // the same onEvent as the Next button.
            AddTaskWithRewardMessageUI(uiState = uiState, handleEvent = { event -> handleEvent(event) })
        }

        // Next Button
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings.xLarge),
            text = languageService.getFormattedString(R.string.add_task_schedule_button_next),
            testTag = "kids_watch_add_tasks_button_next",
            onClick = { handleEvent(TaskEvents.AddTaskSchedule) }
        )
    }
}
