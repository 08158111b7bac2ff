/*
 * Draws the schedule section of a task-creation screen. It shows a labelled switch row and, while
 * scheduling is on, a schedule-type tab bar, one button per week day, a hint and a reminder
 * switch. Date and time picker dialogs appear when their uiState flags are set. It keeps no state
 * of its own: every value is read from TaskUIState and every user action leaves as a TaskEvents
 * through handleAction, so nothing changes on screen until the caller updates uiState. formatTime
 * turns a stored 24-hour time into 12-hour text, and two previews render the expanded section for
 * each schedule type.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDatePickerDialog
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleStyle
import com.meldalio.tworld.reusables.timepicker.TWTimePickerDialog
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType

import java.util.Locale

/**
 * As a ColumnScope extension it must be called inside a Column, and the AnimatedVisibility below
 * resolves to the column-scoped overload, which animates the section's height as it appears and
 * disappears.
 */
@Composable
internal fun ColumnScope.ScheduleTaskUI(uiState : TaskUIState,handleAction: (TaskEvents) -> Unit) {

    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.colours
    // The small padding is reused for the horizontal insets, the spacer height and the gaps
    // between rows, so changing it moves all of them together.
    val padding = values.paddings.small
    // The LocalLanguageService receiver is what every getFormattedString call below resolves
    // through, so all text in this section depends on this scope.
    with(LocalLanguageService.current) {

        val optionalTitle = "${getFormattedString(R.string.kids_watch_schedule_tasks_title)}, ${getFormattedString(R.string.kids_watch_schedule_tasks_description)}"
        // The whole row is announced as one switch, with title and description joined by a comma
        // and the on or off state taken from uiState.addSchedule.
        val modifier = Modifier
            .semanticModifier(
                contentDescription = optionalTitle,
                stateDescription = getFormattedString(if (uiState.addSchedule) R.string.accessibility_switch_on else R.string.accessibility_switch_off),
                role = Role.Switch
            )
            .fillMaxWidth()
            .padding(horizontal = padding)
        Row(modifier = modifier) {
            // When on, title and description are joined with a space and passed as the argument of
            // the enabled content-description string; when off, the joined text is used as it is.
            val primaryText = if(uiState.addSchedule){
                getFormattedString(
                    R.string.kids_watch_schedule_tasks_enabled_content_description,
                    "${getFormattedString(R.string.kids_watch_schedule_tasks_title)} ${getFormattedString(R.string.kids_watch_schedule_tasks_description)}"
                )
            } else {
                "${getFormattedString(R.string.kids_watch_schedule_tasks_title)} " +
                        getFormattedString(R.string.kids_watch_schedule_tasks_description)
            }
            // This repeats the outer row's switch role and on or off state on the text block, and
            // weight(1f) gives the text all remaining width so the switch sits at the row's end.
            Column(
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = primaryText,
                        stateDescription = getFormattedString(if (uiState.addSchedule) R.string.accessibility_switch_on else R.string.accessibility_switch_off),
                        role = Role.Switch
                    )
                    .weight(1f)
            ){
                // The test tags on this text and the description give UI tests a fixed handle that
                // does not depend on the translated text.
                TWText(
                    color = colors.text.primary,
                    text = getFormattedString(R.string.kids_watch_schedule_tasks_title),
                    style = titleStyle(),
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_schedule_tasks_title")
                )
                TWText(
                    color = colors.text.primary,
                    text = getFormattedString(R.string.kids_watch_schedule_tasks_description),
                    style = getBodyTextStyle(),
                    modifier = Modifier
                        .padding(top = values.paddings.extraSmall)
                        .semanticModifier(testTag = "kids_watch_schedule_tasks_description")
                )
            }
            // The switch does not flip itself: its lambda receives the requested value and only
            // forwards it as an event, so it stays in place until the caller changes
            // uiState.addSchedule.
            TWSwitch(
                uiState.addSchedule,
                modifier = Modifier.padding(start = padding),
                isEnabled = true,
                layoutId = "kids_watch_schedule_tasks_switch"
            ) {
                handleAction(TaskEvents.OnScheduleToggleStateChanged(it))
            }
        }
        Spacer(modifier = Modifier.height(padding))
        // uiState.addSchedule drives both the switch and this section, so the repeat, day and
        // reminder options appear only while the switch is on.
        AnimatedVisibility(uiState.addSchedule) {
            Column(modifier = Modifier.padding(horizontal = padding)) {
                // The highlighted tab is the selected type's position in ScheduleType.entries,
                // while a tap is mapped back only by whether its index is 0, so scheduleTypeList
                // must list its tabs in the same order as those entries.
                TWTabBar(
                    modifier = Modifier.fillMaxWidth(),
                    tabList = uiState.scheduleTypeList,
                    selectedTabPosition = ScheduleType.entries.indexOf(uiState.selectedScheduleType)
                ) { index ->
                    // The first tab is the repeating schedule, every other one the one-time schedule
                    handleAction(
                        TaskEvents.OnScheduleTypeChanged(
                            if (index == 0) {
                                ScheduleType.REPEAT
                            } else {
                                ScheduleType.ONE_TIME
                            }
                        )
                    )
                }
                // Each weekDayValues string is both the button label and the payload of
                // OnDaySelected; this row draws no selected state, so any highlighting depends on
                // the strings the caller supplies.
                Row(modifier = Modifier.padding(top = values.paddings.small)) {
                    uiState.weekDayValues.forEach { day ->
                        TextButton(onClick = { handleAction(TaskEvents.OnDaySelected(day)) }) {
                            TWText(color = colors.text.primary, text = day)
                        }
                    }
                }
                Row(modifier = Modifier.padding(top = padding)) {
                    // A null content description keeps screen readers from announcing the icon,
                    // leaving the hint text next to it to carry the meaning.
                    Icon(painterResource(R.drawable.ic_schedule_info), null, tint = colors.text.accent)
                    TWText(
                        color = colors.text.accent,
                        text = getFormattedString(R.string.kids_watch_schedule_tasks_hint),
                        style = getCaptionTextStyle()
                    )
                }
                // Weight on the label pushes the reminder switch to the end of the row, which
                // mirrors the layout of the top switch row.
                Row(modifier = Modifier.fillMaxWidth().padding(top = padding)) {
                    TWText(
                        color = colors.text.primary,
                        text = getFormattedString(R.string.kids_watch_schedule_send_reminder),
                        modifier = Modifier.weight(1f)
                    )
                    // Like the top switch, this only reports the requested value;
                    // uiState.sendReminder must change for the switch to move.
                    TWSwitch(uiState.sendReminder) {
                        handleAction(TaskEvents.OnSendReminderToggleStateChanged(it))
                    }
                }
            }

        }
        // The dialog stays open for as long as showDatePicker is true, so closing it is up to the
        // caller's handling of the events it sends.
        if(uiState.showDatePicker) {
            // Dismissing the date picker reports the schedule switch as off, the same event the
            // time picker sends when dismissed.
            TWDatePickerDialog(
                onDateSelected = { selectedDate ->
                    handleAction(TaskEvents.OnDateSelected(selectedDate))
                },
                onDismiss = {
                    handleAction(TaskEvents.OnScheduleToggleStateChanged(false))
                }
            )
        }
        if(uiState.showTimePicker) {
            // The end time is offered only when it is being picked and is not blank: with
            // selectingEndTime true and optionalEndTime "", the picker opens at selectedStartTime.
            val time = if(uiState.selectingEndTime && uiState.optionalEndTime.isNotBlank()) {
                uiState.optionalEndTime
            } else {
                uiState.selectedStartTime
            }
            // The start hour and minute are read from the "HH:mm:ss" text, and an empty result
            // becomes "0" so toInt gets a number, e.g. "14:30:00" opens at 14 and 30. On confirm
            // the picked values are written back as two-digit "HH:mm:00", e.g. 9 and 5 give
            // "09:05:00", and selectingEndTime decides which time event is sent.
            TWTimePickerDialog(
                titleText = getFormattedString(R.string.let_me_pick_an_hour),
                titleTextEnterTime = getFormattedString(R.string.minutes),
                leftButtonText = getFormattedString(R.string.cancel),
                rightButtonText = getFormattedString(R.string.ok),
                initialHr = DateTimeUtils.convertDateTime(
                    time,
                    "HH:mm:ss",
                    "HH"
                ).ifEmpty { "0" }.toInt(),
                initialMin = DateTimeUtils.convertDateTime(
                    time,
                    "HH:mm:ss",
                    "mm"
                ).ifEmpty { "0" }.toInt(),
                onConfirmButtonClick = { hours, minutes, _ ->
                    val selectedTime = "%02d:%02d:00".format(hours, minutes)
                    handleAction(
                        if (uiState.selectingEndTime) TaskEvents.OnEndTimeSelected(selectedTime)
                        else TaskEvents.OnStartTimeSelected(selectedTime)
                    )
                },
                onDismissRequest = {
                    handleAction(TaskEvents.OnScheduleToggleStateChanged(false))
                },
                onPickerModeChange = { handleAction(TaskEvents.OnPickerModeChanged(it)) }
            )
        }
}
}

/**
 * Converts a stored "HH:mm:ss" time into 12-hour text with a day-period marker, then uppercases it
 * with Locale.ROOT so the case mapping does not follow the device's locale rules.
 */
internal fun formatTime(time : String) = DateTimeUtils.convertDateTime(time, "HH:mm:ss", "hh:mm aaa").uppercase(Locale.ROOT)

/**
 * addSchedule is set so the expanded section renders, and the empty handler drops every event, so
 * the switches and tabs in the preview do not change state.
 */
@Preview
@Composable
internal fun RepeatAlarmPreview(){
    TWThemeWrapper {
        // The Column supplies the ColumnScope receiver that ScheduleTaskUI requires.
        Column {
            // Previews set addSchedule to true so the expanded schedule section is rendered.
            ScheduleTaskUI(TaskUIState(addSchedule = true, selectedScheduleType = ScheduleType.REPEAT)) {}
        }
    }
}

/**
 * Same setup as the repeat preview, but with ONE_TIME selected so the other tab is shown
 * highlighted.
 */
@Preview
@Composable
internal fun OneTimeAlarmPreview(){
    TWThemeWrapper {
        Column {
            ScheduleTaskUI(TaskUIState(addSchedule = true, selectedScheduleType = ScheduleType.ONE_TIME)) {}
        }
    }
}
