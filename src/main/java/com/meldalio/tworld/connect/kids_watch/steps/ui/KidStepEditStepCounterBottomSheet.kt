/*
 * Shows a modal bottom sheet for editing a child's daily step goal, and asks for confirmation
 * before saving a goal that has been typed. The sheet keeps the typed target as saveable text
 * state and a flag for the dialog. It passes the target's state holder to the content composable
 * and only its current string to the dialog composable. The caller's boolean state controls
 * visibility: the close button, dismissing the sheet and every dialog button set it to false.
 * Analytics events go through the view model's handleEvent, and here the goal is saved only by the
 * dialog's confirm button.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

@Composable
fun KidStepEditStepCounterBottomSheet(
    showBottomSheetState: MutableState<Boolean>,
    viewModel: KidStepViewModel
) {
    // Needed because hiding the sheet is a suspend animation, started from the non-suspending
    // dismiss callback.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    val twValues = LocalTWValues.current
    val twColors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // Surviving configuration changes keeps typed input. An empty string means no new goal, which
    // decides whether closing asks for confirmation and whether the dialog can appear.
    val stepCounterTarget = rememberSaveable { mutableStateOf("") }
    // Plain remember, so after recreation the dialog flag resets to false while the typed target
    // survives.
    val showDialog = remember { mutableStateOf(false) }

    // The Unit key makes this run once each time the sheet enters composition, so the popup event
    // is not sent again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleEvent(
            KidStepEvents.OnAnalyticsEvent(
                eventAction = "Edit Step Goal Popup", attributeMap = mapOf(
                    "action" to "Popup",
                    "label" to "Edit Steps Goals",
                    "screen_name" to "Edit Step Goal",
                    "modal_load" to "1",
                    "modal_name" to "Edit Steps Goals"
                )
            )
        )
    }

    // Dismissing by swipe or scrim hides the sheet without any confirmation, even if a goal was
    // typed. invokeOnCompletion also runs when the hide is cancelled, so the caller's flag is
    // cleared either way.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                showBottomSheetState.value = false
            }
        },
        sheetState = sheetState
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(twColors.screenBackground.surface)
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = twValues.paddings.large,
                        end = twValues.paddings.large,
                        bottom = twValues.paddings.xLarge
                    )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        text = languageService.getFormattedString(R.string.kids_watch_step_counter_edit_your_daily_steps),
                        modifier = Modifier.semanticModifier("kids_watch_steps_edit_goal_sheet_label"),
                        style = getBodyTextStyle(),
                        color = twColors.text.primary
                    )
                    // The cancel event is sent before the branch, so it is logged whether or not
                    // the dialog follows. For example, a target of "8000" opens the dialog, while
                    // "" closes the sheet at once.
                    IconButton(
                        modifier = Modifier.semanticModifier("kids_watch_steps_edit_goal_sheet_button"),
                        onClick = {
                            viewModel.handleEvent(
                                KidStepEvents.OnAnalyticsEvent(
                                    eventAction = "Cancel Editing Step Goal", attributeMap = mapOf(
                                        "action" to "Button Click",
                                        "label" to "Cancel",
                                        "screen_name" to "Edit Step Goal",
                                        "click_to_action" to "1"
                                    )
                                )
                            )
                            // Ask for confirmation only when a new goal has been entered
                            if (stepCounterTarget.value.isNotEmpty()) {
                                showDialog.value = true
                            } else {
                                // Setting the flag directly lets the caller drop the sheet from
                                // composition, with no hide animation.
                                showBottomSheetState.value = false
                            }
                        }
                    ) {}
                }

                // The content gets the same state holder, so what it writes into the target is
                // what the cancel button and the dialog read.
                KidStepEditStepCounterBottomSheetContent(
                    showBottomSheetState, viewModel, stepCounterTarget
                )
            }
        }
    }

    // Placed outside ModalBottomSheet so the dialog composes alongside the sheet. It reads the
    // target's current string on each recomposition.
    showConfirmationDialog(
        showDialog,
        showBottomSheetState,
        stepCounterTarget.value,
        viewModel,
        languageService
    )
}

/**
 * Each of the dialog's three callbacks closes both the dialog and the sheet. Only the right button
 * also passes the goal to updateKidsGoal.
 */
@Composable
fun showConfirmationDialog(
    showDialog: MutableState<Boolean>,
    showBottomSheetState: MutableState<Boolean>,
    stepCounterTarget: String,
    viewModel: KidStepViewModel,
    languageService: LanguageService?
) {

    // Both conditions are required: if the target is emptied after the flag is set, the dialog
    // stays hidden while showDialog remains true.
    if (showDialog.value && stepCounterTarget.isNotEmpty()) {
        // The right button parses the target with toInt, so "8000" becomes 8000. Text that is not
        // a valid Int throws, so the target must hold digits within Int range by the time it is
        // confirmed.
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(R.string.kids_watch_step_counter_update_popup_title),
            subTitleText = languageService.getFormattedString(R.string.kids_watch_step_counter_update_popup_desc),
            rightButtonText = languageService.getFormattedString(R.string.kids_watch_step_counter_update_popup_yes_btn_txt),
            leftButtonText = languageService.getFormattedString(R.string.kids_watch_step_counter_update_popup_no_btn_txt),
            onLeftButtonClick = {
                showBottomSheetState.value = false
                showDialog.value = false
            },
            onDismissRequest = {
                showBottomSheetState.value = false
                showDialog.value = false
            },
            onRightButtonClick = {
                showBottomSheetState.value = false
                showDialog.value = false
                viewModel.updateKidsGoal(stepCounterTarget.toInt())
            }
        )
    }
}
