/*
 * Builds the task-editing form: a task name field with a character counter, a reward toggle and,
 * while the toggle is on, a list of reward messages plus a button to add one. It keeps no state of
 * its own: every value shown is read from TaskUIState, and every user action goes out as a
 * TaskEvents value through handleEvent. The parent is expected to update uiState in response, and
 * the form then recomposes. A bottom sheet for adding a new reward message is composed on top
 * whenever the state flag for it is set. Accessibility descriptions and test tags are attached to
 * each interactive element.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Declared as a ColumnScope extension so that the counter text can use align(Alignment.End), which
 * exists only inside a Column; callers must invoke it from a Column.
 */
@Composable
fun ColumnScope.AddTaskWithRewardMessageUI(
    uiState: TaskUIState,
    handleEvent: (TaskEvents) -> Unit
) {
    val twValues = LocalTWValues.current
    val currentColors = LocalTWTheme.current.currentColours()
    val horizontalPadding = twValues.paddings.large
    val languageService = LocalLanguageService.current

    // The sheet is in the composition only while showAddNewRewardMessageBS is true, so closing it
    // depends on the parent clearing that flag after an event. Events from the sheet are forwarded
    // unchanged.
    if (uiState.showAddNewRewardMessageBS) {
        AddNewRewardMessageBS { event -> handleEvent(event) }
    }

    // The 28-character limit appears here, in the counter text and in the accessibility
    // description, so all three must change together. ifBlank turns whitespace-only input into an
    // empty string: typing "   " sends OnTaskNameChanged(""), so a name made only of spaces is
    // treated as empty.
    TWTmoTextField(
        label = languageService.getFormattedString(R.string.mw_task_name),
        text = uiState.taskName,
        onChange = {
            handleEvent(
                TaskEvents.OnTaskNameChanged(it.ifBlank { "" })
            )
        },
        maxLength = 28,

        errorMessage = if (uiState.validationState == ValidationState.EMPTY_TASK_NAME) {
            // The error shows only for the EMPTY_TASK_NAME validation state; any other validation
            // state leaves the field without an error message.
            languageService.getFormattedString(R.string.mw_value_required)
        } else null,

        modifier = Modifier
            .semanticModifier(
                contentDescription = languageService?.getTranslationWithArgs(
                    R.string.mw_a11y_input,
                    uiState.taskName,
                    languageService.getFormattedString(R.string.mw_task_name),
                    28
                ).toString(),
                stateDescription = languageService.getFormattedString(R.string.mw_a11y_input_optional),
                tag = "kids_watch_edit_tasks_input_name"
            )
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
    )
    // Counter built from the current name length, for example a 5-character name shows "5/28". It
    // is aligned to the end of the surrounding column.
    TWText(
        text = "${uiState.taskName.length}/28",
        style = getSmallTextStyle(),
        color = currentColors.text.surface,
        modifier = Modifier
            .align(Alignment.End)
            .padding(horizontal = horizontalPadding, vertical = twValues.paddings.small)
            .semanticModifier(tag = "kids_watch_edit_tasks_label_input_length")
    )

    Spacer(modifier = Modifier.height(twValues.paddings.large))

    // Reward toggle row, announced as a single switch for accessibility
    Row(
        modifier = Modifier
            .semanticModifier(
                contentDescription = if (uiState.addRewardMessage) {
                    // When the toggle is on, the title and description are passed through the hint
                    // template. When it is off, they are announced as plain text joined by a
                    // space.
                    languageService?.getTranslationWithArgs(
                        R.string.mw_a11y_hint,
                        languageService.getFormattedString(R.string.mw_with_reward) + " " +
                            languageService.getFormattedString(R.string.mw_with_reward_description)
                    ).toString()
                } else {
                    languageService.getFormattedString(R.string.mw_with_reward) + " " +
                        languageService.getFormattedString(R.string.mw_with_reward_description)
                },
                stateDescription = languageService.getFormattedString(
                    if (uiState.addRewardMessage) R.string.mw_a11y_selected else R.string.mw_a11y_unselected
                ),
                role = Role.Switch
            )
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
    ) {
        // weight(1f) lets the text column take all the width the switch leaves, which pushes the
        // switch to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            TWText(
                text = languageService.getFormattedString(R.string.mw_with_reward),
                style = getButtonTextStyle(),
                color = currentColors.text.surface,
                modifier = Modifier.semanticModifier(tag = "kids_watch_edit_tasks_title_reward")
            )
            TWText(
                text = languageService.getFormattedString(R.string.mw_with_reward_description),
                style = getLabelTextStyle(),
                color = currentColors.text.surface,
                modifier = Modifier
                    .padding(top = twValues.paddings.xSmall)
                    .semanticModifier(tag = "kids_watch_edit_tasks_description_reward")
            )
        }
        // The switch reports the requested new value, but its checked state comes only from
        // uiState.addRewardMessage. It visibly flips only after the parent applies
        // OnRewardToggleStateChanged.
        TWSwitch(
            isChecked = uiState.addRewardMessage,
            modifier = Modifier.padding(start = twValues.paddings.large),
            isEnabled = true,
            layoutId = "kids_watch_edit_tasks_description_reward",
            onCheckedChange = { checked ->
                handleEvent(TaskEvents.OnRewardToggleStateChanged(checked))
            }
        )
    }
    // Extra space between the toggle row and the reward list.
    Spacer(modifier = Modifier.height(twValues.paddings.xLarge))

    // The reward list and the add button animate in and out together as addRewardMessage changes.
    // The toggle row above stays visible either way.
    AnimatedVisibility(visible = uiState.addRewardMessage) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = twValues.paddings.xLarge
                ),
            verticalArrangement = Arrangement.spacedBy(twValues.paddings.small)
        ) {

            // The list position is used both for the event and for the test tag: the third message
            // sends OnRewardSelected(2) and is tagged ..._reward_item_2. Reordering the list
            // therefore changes which index a tap reports.
            uiState.rewardMessageList.forEachIndexed { index, model ->

                FilledTonalButton(
                    onClick = {
                        handleEvent(TaskEvents.OnRewardSelected(index))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            tag = "kids_watch_edit_tasks_button_reward_item_$index"
                        ),
                    shape = RoundedCornerShape(twValues.cards.cornerRadius),
                    colors = ButtonDefaults.buttonColors(
                        if (model.selected) {
                            // The first positional argument of buttonColors is the container
                            // colour. A selected item uses the action button's content colour as
                            // its background, paired with the highlight text colour, so it stands
                            // apart from unselected items.
                            currentColors.actionButton.contentColor
                        } else {
                            currentColors.actionButton.backgroundColor
                        },
                        contentColor = if (model.selected) {
                            currentColors.text.highlight
                        } else {
                            currentColors.text.surface
                        },
                    ),
                    contentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = twValues.paddings.xLarge
                    )
                ) {
                    // Each button shows the message text centred, in the overline style.
                    TWText(
                        text = model.message,
                        textAlign = TextAlign.Center,
                        style = getOverlineTextStyle()
                    )
                }
            }

            // This is an outlined variant after the messages: it has a transparent container, a
            // border in the hollow button's background colour and text in its content colour. It
            // emits OnAddNewRewardMessageClicked, which the parent presumably answers by setting
            // the bottom-sheet flag checked above.
            FilledTonalButton(
                {
                    handleEvent(TaskEvents.OnAddNewRewardMessageClicked)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "kids_watch_edit_tasks_button_add_reward_message"),
                shape = RoundedCornerShape(twValues.cards.cornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = currentColors.actionButtonHollow.contentColor,
                ),
                border = BorderStroke(
                    width = twValues.buttons.borderWidth,
                    color = currentColors.actionButtonHollow.backgroundColor,
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalPadding,
                    vertical = twValues.paddings.xLarge
                )
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.mw_add_reward_message),
                    textAlign = TextAlign.Center,
                    style = getOverlineTextStyle()
                )
            }
        }
    }
}

/**
 * Renders the form from a default TaskUIState with an event handler that does nothing, so
 * interactions in the preview change nothing.
 */
@Preview
@Composable
fun Preview() {
    // The theme wrapper provides the theme and value locals that the form reads at its start.
    TWThemeWrapper {
        Column {
            // The Column wrapper supplies the ColumnScope this composable needs.
            AddTaskWithRewardMessageUI(
                uiState = TaskUIState(),
                handleEvent = {}
            )
        }
    }
}
