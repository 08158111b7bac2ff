/*
 * Renders a task-editing screen as a view of TasksSharedViewModel's state: the screen collects
 * that state and shows the top bar, two confirmation dialogs, a progress overlay and the form from
 * its flags. Clicks and back presses are sent back as TaskEvents through onEvent.
 * EditScreenContent lays out the form and sends its scroll and delete taps through the same event
 * callback. Leaving the screen takes two steps: onExitFlowCallBack tells the caller whether the
 * task list should refresh, then ExitFlow or GoBack goes to the view model. Apart from the scroll
 * position, the screen keeps no state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
 * changes made in the background show up when the screen returns. Every branch below reads this
 * single uiState snapshot.
 */
@Composable
fun EditTaskScreen(viewModel: TasksSharedViewModel, onExitFlowCallBack: (Boolean) -> Unit) {
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    ScaffoldContainerWithTranslucentTopBar(modifier = Modifier.fillMaxSize(),
        optionalTopBar = {
            TaskTopBar(
                title = languageService.getFormattedString(R.string.create_tasks_toolbar_title),
                trailingActionTitle = languageService.getFormattedString(com.meldalio.tworld.R.string.save),
                trailingActionLayoutId = "kids_watch_add_tasks_button_save",
                enableTrailingAction = (uiState.isTaskEdited),
                backLayoutId = "kids_watch_add_tasks_button_back",
                handleBackClick = {
                    if ((uiState.isTaskEdited)) {
                        viewModel.onEvent(TaskEvents.OnCancelClicked)
                    }
                    uiState.isTaskEdited
                },
                onTrailingActionClicked = {
                    viewModel.onEvent(TaskEvents.UpdateTask)
                })
        },
        backgroundColor = colours.screenBackground.color) {
                topPadding ->
                if (uiState.showCancelConfirmationDialog) {
                    // Back presses and outside taps cannot close this dialog, and onDismissRequest
                    // does nothing, so only its two buttons act. The left button discards the
                    // edits: it reports false to the caller and then sends ExitFlow. The right
                    // button hides the dialog first and then saves through UpdateTask.
                    TWPrimaryDialog(
                        titleText = languageService.getFormattedString(R.string.edit_tasks_cancel_dialog_title),
                        subTitleText = languageService.getFormattedString(R.string.edit_tasks_cancel_dialog_message),
                        leftButtonText = languageService.getFormattedString(R.string.edit_tasks_cancel_dialog_no_btn),
                        rightButtonText = languageService.getFormattedString(R.string.create_tasks_toolbar_title),
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        ),
                        onDismissRequest = {  },
                        onLeftButtonClick = {
                            onExitFlowCallBack(false)
                            viewModel.onEvent(TaskEvents.ExitFlow)
                        },
                        onRightButtonClick = {
                            viewModel.onEvent(TaskEvents.DismissCancelConfirmationDialog)
                            viewModel.onEvent(TaskEvents.UpdateTask)
                        })
                }

                if (uiState.showDeleteConfirmationDialog) {
                    // Sent once each time the delete dialog enters composition.
                    LaunchedEffect(Unit) {
                        viewModel.trackAnalyticsEvent(
                            eventAction = "Delete Task Pending Popup",
                            action = "Popup",
                            label = "Delete Task",
                            screenName = "Delete Task",
                            additionalAttributes = mapOf("modal_load" to "1","modal_name" to "Delete This Task" ),
                            category = "User Activity" )
                    }

                    // Each button logs its analytics event before sending its TaskEvents, so the
                    // click is recorded before any state change removes the dialog. Keep sends
                    // DismissCancelConfirmationDialog, and Delete sends OnDeleteTaskConfirmed.
                    // This dialog is the only place the screen sends OnDeleteTaskConfirmed.
                    TWPrimaryDialog(
                        titleText = languageService.getFormattedString(R.string.delete_tasks_dialog_title),
                        subTitleText = "",
                        leftButtonText = languageService.getFormattedString(R.string.delete_tasks_dialog_keep_btn),
                        rightButtonText = languageService.getFormattedString(R.string.create_tasks_cta_delete),
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        ),
                        onDismissRequest = {  },
                        onLeftButtonClick = {
                            viewModel.trackAnalyticsEvent(
                                eventAction = "Cancel Deleting Task",
                                action = "Button Click",
                                label = "Cancel",
                                screenName = "Delete Task",
                                additionalAttributes = mapOf("modal_name" to "Delete This Task","click_to_action" to "1" ) )

                            viewModel.onEvent(TaskEvents.DismissCancelConfirmationDialog)
                        },
                        onRightButtonClick = {
                            viewModel.trackAnalyticsEvent(
                                eventAction = "Confirmed Deleting Task",
                                action = "Button Click",
                                label = "Delete",
                                screenName = "Delete Task",
                                additionalAttributes = mapOf("modal_name" to "Delete This Task","click_to_action" to "1" ) )

                            viewModel.onEvent(TaskEvents.OnDeleteTaskConfirmed)
                        })
                }
                // This runs directly in composition rather than in an effect, so it fires again on
                // every recomposition while refreshTaskList stays true. Passing true tells the
                // caller the task list changed, unlike the false sent by the discard and
                // plain-back paths.
                if (uiState.refreshTaskList) {
                    onExitFlowCallBack(true)
                    viewModel.onEvent(TaskEvents.ExitFlow)
                }

                // The form below is still composed while loading is true. The indicator is only
                // added on top of it.
                if (uiState.loading) {
                    TWFullPageProgressIndicator(contentDescription = "kids_watch_add_tasks_progress")
                }

                EditScreenContent(topPadding, uiState, viewModel::onEvent)
            }

    // The system back press is handled only while handleBackNav is true. Unlike the top-bar arrow,
    // an unedited task leaves here directly: it reports false and sends GoBack instead of
    // ExitFlow. An edited task goes to the cancel confirmation, as with the arrow.
    BackHandler(enabled = uiState.handleBackNav, onBack = {
        if ((uiState.isTaskEdited)) {
            viewModel.onEvent(TaskEvents.OnCancelClicked)
        } else {
            onExitFlowCallBack(false)
            viewModel.onEvent(TaskEvents.GoBack)
        }

    })

}

/**
 * Stateless layout of the edit form. It reads nothing from the view model directly and sends all
 * user actions through handleEvent, which EditTaskScreen binds to viewModel::onEvent.
 */
@Composable
fun EditScreenContent(
    topPadding: Dp, uiState: TaskUIState, handleEvent: (TaskEvents) -> Unit
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    val scrollState = rememberScrollState()
    val largePadding = values.paddings.large
    val smallPadding = values.paddings.small

    // Scroll to the bottom when requested, then report it
    LaunchedEffect(uiState.scrollToBottom) {
        // The effect is keyed on scrollToBottom, so it restarts whenever the flag flips. When the
        // flag goes back to false, the restarted effect does nothing. The scroll finishes
        // animating before UiColumnScrolled is sent, so the event marks a completed scroll.
        if (uiState.scrollToBottom) {
            scrollState.animateScrollTo(scrollState.maxValue)
            handleEvent(TaskEvents.UiColumnScrolled)
        }
    }

    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        // Leaves room for the translucent top bar, using the topPadding the scaffold passes in, so
        // the title starts below the bar while content can still scroll under it.
        Spacer(modifier = Modifier.height(topPadding))

        TWText(
            modifier = Modifier.padding(horizontal = largePadding, vertical = largePadding)
                .semanticModifier(tag = "kids_watch_edit_tasks_title"),
            text = languageService.getFormattedString(R.string.edit_tasks_title),
            style = getSubtitleTextStyle(),
            color = colours.text.surface
        )

        // The task text and reward inputs, followed by the schedule section after the divider,
        // send their edits through the same handleEvent. Those events drive the isTaskEdited flag
        // that the screen reads.
        AddTaskWithRewardMessageUI(uiState = uiState, handleEvent = { handleEvent(it) })

        Spacer(modifier = Modifier.height(values.paddings.xLargeAlt))

        TWDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = largePadding))

        Spacer(modifier = Modifier.height(largePadding))

        ScheduleTaskUI(uiState = uiState, handleAction = { handleEvent(it) })

        Spacer(modifier = Modifier.weight(1f))

        // Tapping anywhere in this padded column, icon or label, sends OnDeleteTaskClicked. The
        // icon has no content description, so the label text below is what describes the action.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = largePadding, vertical = values.paddings.xLargeAlt
            )
                .clickable {
                    handleEvent(TaskEvents.OnDeleteTaskClicked)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier.padding(top = smallPadding)
                    .semanticModifier(tag = "kids_watch_edit_tasks_icon_delete"),
                tint = colours.text.accent
            )

            Spacer(modifier = Modifier.height(smallPadding))

            TWText(
                modifier = Modifier.padding(bottom = smallPadding).semanticModifier(tag = "kids_watch_edit_tasks_label_delete"),
                text = languageService.getFormattedString(R.string.create_tasks_cta_delete),
                style = getOverlineTextStyle(),
                color = colours.text.accent,
                textAlign = TextAlign.Center
            )
        }
    }
}
