/*
 * Renders the schedule part of a task form as one column: a tab bar picks the schedule type, then
 * a one-time date button or a row of weekday circles, then start and end time buttons, a summary
 * or error line, and a reminder switch. ScheduleTaskUIContent reads every value it shows from the
 * TaskUIState given to its constructor and does not change that state itself. Each tap becomes a
 * TaskEvents value passed to handleAction, so the state owner must apply the event and supply the
 * state that is drawn next. The single validationState value decides which control gets an accent
 * border and which error row appears. The class is a composable function type with an
 * AnimatedVisibilityScope receiver, so an instance can be passed directly as the content of an
 * animated visibility block.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.BorderStroke
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.clickableWithNoIndication
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Content of the animated schedule section: schedule type tabs, repeat/one-time options,
 * start and end time pickers and the reminder switch.
 */
internal class ScheduleTaskUIContent(
    private val horizontalPadding: Float,
    private val uiState: TaskUIState,
    private val handleAction: (TaskEvents) -> Unit,
    private val values: TWValues,
    private val languageService: LanguageService?,
    private val colours: TWColours
) : @Composable AnimatedVisibilityScope.() -> Unit {

    /**
     * Draws the whole section top to bottom on each composition. It reads every selection, border
     * colour and error row from the instance's uiState, and every user action leaves only through
     * handleAction.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The lambdas and branches below read these locals, which hold the same references as the
        // constructor fields.
        val uiState = this.uiState
        val languageService = this.languageService
        val colours = this.colours
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tabs come from scheduleTypeList and the highlighted one from selectedScheduleIndex.
            // The tapped position is sent as ScheduleTypeSelected. The branch drawn below follows
            // selectedScheduleType, not the index, so the state owner must keep the two in step or
            // the highlighted tab and the visible options will disagree.
            TWTabBar(
                modifier = Modifier.fillMaxWidth(),
                tabList = uiState.scheduleTypeList,
                selectedTabPosition = uiState.selectedScheduleIndex,
                onTabChanged = {
                    handleAction(TaskEvents.ScheduleTypeSelected(it))
                }
            )
            Spacer(modifier = Modifier.height(values.padding.medium))
            // ONE_TIME shows the date button and REPEAT shows the weekday circles. Any other type
            // draws nothing here, and the section goes straight on to the start time row.
            when (uiState.selectedScheduleType) {
                ScheduleType.ONE_TIME -> {
                    // All three children are weighted 0.8, 1 and 0.8, so they split the full row
                    // width by 2.6 parts. On a 360 dp row the button gets about 138 dp and the
                    // label and the trailing spacer about 111 dp each. The label's end padding
                    // comes out of its own share.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TMText(
                            modifier = Modifier
                                .weight(0.8f)
                                .padding(end = values.padding.large)
                                .semanticModifier(
                                    testTag = "kids_watch_schedule_tasks_label_one_time"
                                ),
                            text = languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_one_time),
                            color = colours.text.surface,
                            style = getBodyTextStyle()
                        )
                        // Sends OneTimeClicked and shows the same one-time string as the label
                        // beside it. The accent border appears only while validationState is
                        // SELECTED_DATE_LAPSED. In every other state the border is null, which
                        // draws no outline.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .semanticModifier(
                                    testTag = "kids_watch_schedule_tasks_button_one_time"
                                ),
                            onClick = {
                                handleAction(
                                    TaskEvents.OneTimeClicked
                                )
                            },
                            shape = RoundedCornerShape(values.margin.cornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.card.surface,
                                contentColor = colours.text.surface
                            ),
                            border = if (uiState.validationState == ValidationState.SELECTED_DATE_LAPSED) {
                                BorderStroke(values.button.borderWidth, colours.text.accent)
                            } else {
                                null
                            },
                            contentPadding = PaddingValues(
                                horizontal = values.padding.large, vertical = values.padding.small
                            ),
                        ) {
                            TMText(
                                text = languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_one_time),
                                color = colours.text.surface,
                                style = getButtonTextStyle()
                            )
                        }
                        // Matches the label's 0.8 weight, so the button sits centred in the row
                        // whatever the label text length.
                        Spacer(modifier = Modifier.weight(0.8f))
                    }
                    // This small gap is the only spacing between the ONE_TIME branch and the start
                    // time row. That branch has no divider, unlike REPEAT.
                    Spacer(modifier = Modifier.height(values.padding.small))
                }

                ScheduleType.REPEAT -> {
                    // Heading for the weekday row, with the same body style as the other row
                    // labels.
                    TMText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_schedule_tasks_repeat_label"
                        ),
                        text = languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_repeat_label),
                        color = colours.text.surface,
                        style = getBodyTextStyle()
                    )
                    Spacer(modifier = Modifier.height(values.padding.medium))
                    // The circles are spaced by itemSpacing and have no outer padding beyond the
                    // column's horizontal padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                testTag = "kids_watch_schedule_tasks_repeat_selection_view"
                            ),
                        horizontalArrangement = Arrangement.spacedBy(values.margin.itemSpacing),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Read once so the loop and the count passed to the accessibility text
                        // come from the same list.
                        val weekDayValues = uiState.weekDayValues
                        weekDayValues.forEachIndexed { index, weekDay ->
                            val isSelected = uiState.selectedWeekDaysList.contains(weekDay)
                            // Picks the selected or unselected template and passes, in order, the
                            // day string, its 1-based position, and the list size twice. For the
                            // third of seven days the arguments are weekDay, 3, 7, 7.
                            val contentDescription = languageService?.getTranslationWithArgs(
                                key = if (isSelected) {
                                    R.string.kids_watch_schedule_tasks_repeat_week_day_selected
                                } else {
                                    R.string.kids_watch_schedule_tasks_repeat_week_day_unselected
                                },
                                weekDay, index + 1, weekDayValues.size, weekDayValues.size
                            ).toString()
                            // Each circle has weight 1 and aspect ratio 1, so it takes an equal
                            // share of the row and is as tall as it is wide. With seven days, a
                            // 328 dp row and 8 dp spacing, each circle is (328 − 6·8) / 7 = 40 dp
                            // across. Every circle's border turns accent while
                            // NO_WEEKDAY_SELECTED. A selected day is filled with the surface text
                            // colour, and an unselected one stays transparent.
                            Box(
                                modifier = Modifier
                                    .semanticModifier(
                                        contentDescription = contentDescription,
                                        onClickLabel = languageService.getFormattedString(
                                            stringRes = if (isSelected) R.string.kids_watch_schedule_tasks_repeat_week_day_hint_deselect
                                            else R.string.kids_watch_schedule_tasks_repeat_week_day_hint_select
                                        ),
                                        role = Role.Button,
                                    )
                                    .aspectRatio(1f)
                                    .weight(1f)
                                    .border(
                                        width = values.margin.borderWidth,
                                        color = if (uiState.validationState == ValidationState.NO_WEEKDAY_SELECTED) {
                                            colours.text.accent
                                        } else {
                                            colours.text.surface
                                        },
                                        shape = CircleShape
                                    )
                                    .background(
                                        color = if (isSelected) {
                                            colours.text.surface
                                        } else {
                                            Color.Transparent
                                        },
                                        shape = CircleShape
                                    )
                                    .clickableWithNoIndication {
                                        // The same event goes out whether the day is currently
                                        // selected or not. Only the spoken click hint above
                                        // switches between the select and deselect strings, so
                                        // adding or removing the day is left to the event's
                                        // handler.
                                        handleAction(
                                            TaskEvents.WeekDaySelected(
                                                weekDay
                                            )
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // Shows only the first character of the day string, so every
                                // weekday value must be non-empty. substring(0, 1) throws on an
                                // empty string. The letter uses the hint colour on a filled circle
                                // and the surface colour on an empty one, so it contrasts with
                                // whichever background is drawn.
                                TMText(
                                    text = weekDay.substring(0, 1),
                                    color = if (isSelected) {
                                        colours.text.hint
                                    } else {
                                        colours.text.surface
                                    },
                                    style = getBodyTextStyle(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // Shown only for NO_WEEKDAY_SELECTED, the same state that turns every circle's
                    // border accent. The icon's null content description marks it as decorative,
                    // so accessibility services read only the message text.
                    if (uiState.validationState == ValidationState.NO_WEEKDAY_SELECTED) {
                        Spacer(modifier = Modifier.height(values.padding.small))
                        TWTextWithHorizontalImage(
                            modifier = Modifier.semanticModifier(
                                testTag = "kids_watch_schedule_tasks_repeat_required_view"
                            ),
                            spacing = values.padding.extraSmall,
                            image = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = null,
                                    tint = colours.text.accent
                                )
                            },
                            text = {
                                TMText(
                                    text = languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_repeat_required),
                                    color = colours.text.accent,
                                    style = getSmallTextStyle()
                                )
                            }
                        )
                    }
                    // The divider closes the REPEAT options before the shared time rows begin.
                    Spacer(modifier = Modifier.height(values.padding.medium))
                    TWDivider(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(values.padding.medium))
                }

                else -> {}
            }
            // Formatted once and used for both the row's spoken description and the button text,
            // so what is read aloud matches what is shown.
            val startTimeFormatted = formatTime(uiState.selectedStartTime)
            val startTimeText =
                languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_start_time)
            val changeStartTimeText =
                languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_change_start_time_button)
            // The row's description is the start label, a space, then the formatted time. Label L
            // and time T give "L T". The role and click label describe the change-time action. The
            // button inside is what sends the event.
            Row(
                modifier = Modifier
                    .semanticModifier(
                        testTag = "kids_watch_schedule_tasks_view_start_time",
                        contentDescription = startTimeText.plus(" ").plus(startTimeFormatted),
                        onClickLabel = changeStartTimeText,
                        role = Role.Button,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same 0.8 / 1 / 0.8 weighting as the one-time row, so the start button lines up
                // in the same column above the end button.
                TMText(
                    modifier = Modifier
                        .weight(0.8f)
                        .padding(end = values.padding.large)
                        .semanticModifier(
                            testTag = "kids_watch_schedule_tasks_label_start_time"
                        ),
                    text = startTimeText,
                    color = colours.text.surface,
                    style = getBodyTextStyle()
                )
                // Sends StartTimeClicked. The border turns accent only for
                // SELECTED_START_TIME_LAPSED. Because validationState holds one value, this button
                // and the one-time date button never show the accent border at the same time.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .semanticModifier(
                            testTag = "kids_watch_schedule_tasks_button_start_time"
                        ),
                    onClick = {
                        handleAction(TaskEvents.StartTimeClicked)
                    },
                    shape = RoundedCornerShape(values.margin.cornerRadius),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colours.card.surface,
                        contentColor = colours.text.surface
                    ),
                    border = if (uiState.validationState == ValidationState.SELECTED_START_TIME_LAPSED) {
                        BorderStroke(values.button.borderWidth, colours.text.accent)
                    } else {
                        null
                    },
                    contentPadding = PaddingValues(
                        horizontal = values.padding.large, vertical = values.padding.small
                    )
                ) {
                    TMText(
                        text = startTimeFormatted,
                        color = colours.text.surface,
                        style = getButtonTextStyle()
                    )
                }
                Spacer(modifier = Modifier.weight(0.8f))
            }
            Spacer(modifier = Modifier.height(values.padding.small))
            // The end time label, the optional note and the add-end-time action text are all
            // resolved here. The row's semantics and its visible texts both use them.
            val endTimeText =
                languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_end_time)
            val optionalText =
                languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_end_time_optional)
            val addEndTimeText =
                languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_add_end_time_button)
            // Spoken as the end label, a space, then the optional note. Label E and note O give "E
            // O". The add-end-time string is the click hint.
            Row(
                modifier = Modifier
                    .semanticModifier(
                        testTag = "kids_watch_schedule_tasks_view_end_time",
                        contentDescription = endTimeText.plus(" ").plus(optionalText),
                        onClickLabel = addEndTimeText,
                        role = Role.Button,
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Stacks the end label over the smaller optional note in the 0.8 share. The note
                // uses the highlight colour.
                Column(modifier = Modifier
                    .weight(0.8f)
                    .padding(end = values.padding.large)) {
                    TMText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_schedule_tasks_label_end_time"
                        ),
                        text = endTimeText,
                        color = colours.text.surface,
                        style = getBodyTextStyle()
                    )
                    TMText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_schedule_tasks_label_end_time_optional"
                        ),
                        text = optionalText,
                        color = colours.text.highlight,
                        style = getSmallTextStyle()
                    )
                }
                // Sends EndTimeClicked. Unlike the start button, it never gets a border and it
                // uses large vertical padding. Its text is the end time label, not a formatted
                // time.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .semanticModifier(
                            testTag = "kids_watch_schedule_tasks_button_end_time"
                        ),
                    onClick = {
                        handleAction(TaskEvents.EndTimeClicked)
                    },
                    shape = RoundedCornerShape(values.margin.cornerRadius),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colours.card.surface,
                        contentColor = colours.text.surface
                    ),
                    border = null,
                    contentPadding = PaddingValues(
                        horizontal = values.padding.large, vertical = values.padding.large
                    )
                ) {
                    TMText(
                        text = endTimeText,
                        color = colours.text.surface,
                        style = getButtonTextStyle()
                    )
                }
                Spacer(modifier = Modifier.weight(0.8f))
            }
            Spacer(modifier = Modifier.height(values.padding.small))
            // Either lapsed state replaces the schedule summary with one shared error message.
            // That message shows alongside the accent border on whichever button the state points
            // at.
            if (uiState.validationState == ValidationState.SELECTED_DATE_LAPSED || uiState.validationState == ValidationState.SELECTED_START_TIME_LAPSED) {
                TWTextWithHorizontalImage(
                    modifier = Modifier.semanticModifier(
                        testTag = "kids_watch_schedule_tasks_one_time_error_view"
                    ),
                    spacing = values.padding.extraSmall,
                    image = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_error),
                            contentDescription = null,
                            tint = colours.text.accent
                        )
                    },
                    text = {
                        TMText(
                            text = languageService.getFormattedString(stringRes = R.string.kids_watch_schedule_tasks_time_lapsed_error),
                            color = colours.text.accent,
                            style = getSmallTextStyle()
                        )
                    }
                )
            } else {
                // The summary appears only when neither lapse error is set. The end part depends
                // on what formatTime returns for optionalEndTime.
                val endTimeFormatted = formatTime(uiState.optionalEndTime)
                // The summary is the scheduled-start label, the space added by plus, then the
                // formatted start time. With label "Starts" and time T this gives "Starts T".
                val scheduledLabel = languageService.getFormattedString(
                    stringRes = R.string.kids_watch_schedule_tasks_scheduled_start
                ).plus(" ") + formatTime(uiState.selectedStartTime)
                // A non-blank end time is appended after " - ". Start T and end E give "Starts T -
                // E". If the formatted end time is empty or only spaces, the summary stays "Starts
                // T".
                val combinedText = if (endTimeFormatted.isNotBlank()) {
                    "$scheduledLabel - $endTimeFormatted"
                } else {
                    scheduledLabel
                }
                // Centred across the full width in the small style, below the two time rows.
                TMText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            testTag = "kids_watch_schedule_tasks_label_scheduled_time"
                        ),
                    text = combinedText,
                    color = colours.text.surface,
                    style = getSmallTextStyle(),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(values.padding.medium))
            // The divider separates the schedule choices from the reminder row.
            TWDivider(
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(values.padding.medium))
            // Joins the reminder title and subtitle with one space, giving "Title Subtitle" for
            // the row's spoken description.
            val titleText = languageService.getFormattedString(R.string.kids_watch_schedule_tasks_send_reminder_title).plus(" ")
                .plus(languageService.getFormattedString(R.string.kids_watch_schedule_tasks_send_reminder_subtitle))
            // When the reminder is on, the joined text is passed as the argument of the enabled
            // template. When it is off, the plain joined text is used as it is.
            val subtitleText = if (uiState.sendReminder) {
                languageService?.getTranslationWithArgs(key = R.string.kids_watch_schedule_tasks_send_reminder_enabled, titleText).toString()
            } else {
                titleText
            }
            // The whole row is described as a switch, using the text built above. Its click hint
            // switches between the on and off strings following sendReminder.
            Row(
                modifier = Modifier
                    .semanticModifier(
                        testTag = "kids_watch_schedule_tasks_view_send_reminder",
                        role = Role.Switch,
                        contentDescription = subtitleText,
                        onClickLabel = languageService.getFormattedString(
                            stringRes = if (uiState.sendReminder) R.string.kids_watch_schedule_tasks_send_reminder_toggle_hint_on
                            else R.string.kids_watch_schedule_tasks_send_reminder_toggle_hint_off
                        )
                    )
                    .fillMaxWidth()
            ) {
                // Weight 1 gives the title column all the width the switch does not use, which
                // pushes the switch to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    TMText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_schedule_tasks_title_send_reminder"
                        ),
                        text = languageService.getFormattedString(R.string.kids_watch_schedule_tasks_send_reminder_title),
                        color = colours.text.surface,
                        style = getBodyTextStyle()
                    )
                    TMText(
                        modifier = Modifier
                            .padding(top = values.padding.extraSmall)
                            .semanticModifier(
                                testTag = "kids_watch_schedule_tasks_description_send_reminder"
                            ),
                        text = languageService.getFormattedString(R.string.kids_watch_schedule_tasks_send_reminder_subtitle),
                        color = colours.text.surface,
                        style = getLabelTextStyle()
                    )
                }
                // Always enabled, with its checked state taken only from sendReminder. The Boolean
                // that TWSwitch passes is forwarded as SendReminderToggled, and the shown state
                // changes only once the owner updates sendReminder.
                TWSwitch(
                    modifier = Modifier.padding(start = values.padding.medium),
                    isChecked = uiState.sendReminder,
                    isEnabled = true,
                    layoutId = "kids_watch_schedule_tasks_switch_send_reminder",
                    onCheckedChange = { handleAction(TaskEvents.SendReminderToggled(it)) }
                )
            }
            // Small closing gap after the reminder row at the bottom of the section.
            Spacer(modifier = Modifier.height(values.padding.small))
        }
    }

}
