/*
 * Draws the form for adding or editing one kids-watch alarm. It covers the title, time, snooze,
 * repeat and weekday choices, plus a save or delete action at the bottom. Each value shown is read
 * from the given SyncupAddAlarmScreenState, and the class keeps no state of its own. Every user
 * action leaves through onEvent, either as a SyncupAddAlarmScreenEvent built in place or through
 * the action objects (TimeClickAction, SnoozeToggleAction, RepeatToggleAction, DayToggleAction,
 * SaveAlarmAction, DeleteAlarmAction) made from that same callback. The screen only changes when a
 * new state arrives and this content is drawn again. The state's isNew flag chooses the add or
 * edit title, and the save or delete control.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleDays
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.timepicker.TWTimeRow
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the three inputs for one drawing of the screen. languageService may be null; each text
 * lookup passes it on to getFormattedString or calls it through a safe call. A fresh instance, or
 * a recomposition with a new state, is how updated values reach the UI.
 */
internal class SyncupAddAlarmsScreenContent(
    private val languageService: LanguageService?,
    private val state: SyncupAddAlarmScreenState,
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) {

    /**
     * Because this is an operator invoke, an instance is drawn by calling it like a function, for
     * example content(), from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // The outer column fills the whole screen. That full height lets the weighted Spacer near
        // the end push the save or delete control to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize(1F)
                .background(LocalTWTheme.current.currentColours().background.primary)
                .padding(LocalTWValues.current.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The heading text comes from state.isNew. A new alarm shows the "add alarm" string
            // and an existing one shows the "edit alarm" string.
            TWText(
                modifier = Modifier.semanticModifier(tag = "kids_watch_edit_alarm_title"),
                color = LocalTWTheme.current.currentColours().text.primary,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold,
                text = getFormattedString(
                    languageService,
                    if (state.isNew) R.string.syncup_addalarm_title_add_alarm
                    else R.string.syncup_addalarm_title_edit_alarm
                )
            )

            // Inside this block, the unqualified names title, startTime, snooze and alarmDays are
            // read from state.alarm. Elsewhere the code still writes state.alarm or state
            // explicitly.
            with(state.alarm) {
                // The text field never stores the typed text itself. Each change is sent as
                // OnAlarmTitleModified, and the field shows whatever title the next state carries.
                // Its accessibility description is built from the current title, the header label
                // and the limit 18. That limit matches maxLength below and the counter under the
                // field, so all three must change together.
                TWTextField(
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = languageService?.getTranslationWithArgs(
                                R.string.syncup_addalarm_title_count,
                                title.orEmpty(),
                                getFormattedString(languageService, R.string.syncup_addalarm_title_header),
                                18
                            ).toString(),
                            stateDescription = getFormattedString(
                                languageService,
                                R.string.syncup_addalarm_title_title_placeholder
                            ),
                            tag = "kids_watch_edit_alarm_input"
                        )
                        .fillMaxWidth()
                        .padding(top = LocalTWValues.current.paddings.medium),
                    text = title ?: "",
                    onChange = { onEvent(SyncupAddAlarmScreenEvent.OnAlarmTitleModified(it)) },
                    label = getFormattedString(languageService, R.string.syncup_addalarm_title_header),
                    maxLength = 18,
                    trailingIcon = {
                        if (!state.alarm.title.isNullOrEmpty()) {
                            // The clear icon exists only while the title is non-empty. Tapping it
                            // sends OnAlarmTitleModified with an empty string, so on the next draw
                            // the title is empty and the icon disappears again.
                            Icon(
                                modifier = Modifier.clickable { onEvent(SyncupAddAlarmScreenEvent.OnAlarmTitleModified("")) },
                                painter = painterResource(id = R.drawable.button_plain_delete),
                                contentDescription = null
                            )
                        }
                    }
                )

                // The counter is right-aligned under the field and counts a null title as empty. A
                // title "Wake" shows "4/18", and no title shows "0/18".
                TWText(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(bottom = LocalTWValues.current.paddings.large)
                        .semanticModifier(tag = "kids_watch_edit_alarm_label_input_length"),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = getOverlineTextStyle(),
                    text = "${(title.orEmpty()).length}/18"
                )

                // When the alarm has no startTime yet, the row shows a time formatted from the
                // picker's initialHour and initialMin. A stored startTime string is shown exactly
                // as it is. Clicks go to TimeClickAction, which is built from onEvent.
                TWTimeRow(
                    headerText = getFormattedString(languageService, R.string.syncup_addalarm_time_header),
                    timeText = startTime
                        ?: formatAlarmTime(
                            state.timePickerDialogData.initialHour,
                            state.timePickerDialogData.initialMin,
                            languageService
                        ),
                    headerLayoutId = "kids_watch_edit_alarm_header_alarm_at",
                    timeLayoutId = "kids_watch_edit_alarm_time_alarm_at",
                    onClickLabel = getFormattedString(languageService, R.string.syncup_addalarm_alarm_time_desc),
                    contentClick = TimeClickAction(onEvent)
                )

                // The whole row is marked as one switch for accessibility. Its description adds
                // the "enabled" wording only when snooze is on, and its state text reads on or
                // off.
                Row(
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = if (snooze == true) {
                                // The snooze label is wrapped into the "switch enabled" sentence
                                // by the language service.
                                languageService?.getTranslationWithArgs(
                                    R.string.syncup_addalarm_switch_enabled_desc,
                                    getFormattedString(languageService, R.string.syncup_addalarm_snooze_slider_divider)
                                ).toString()
                            } else {
                                // When snooze is off or null, the description is just the plain
                                // snooze label.
                                getFormattedString(languageService, R.string.syncup_addalarm_snooze_slider_divider)
                            },
                            stateDescription = getFormattedString(
                                languageService,
                                if (state.alarm.snooze == true) R.string.syncup_addalarm_snooze_on_desc
                                else R.string.syncup_addalarm_snooze_off_desc
                            ),
                            role = Role.Switch
                        )
                        .fillMaxWidth()
                        .padding(vertical = LocalTWValues.current.padding.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the visible snooze label. It uses the same string as the row's
                    // accessibility description.
                    TWText(
                        modifier = Modifier.semanticModifier(tag = "kids_watch_edit_alarm_label_snooze"),
                        text = getFormattedString(languageService, R.string.syncup_addalarm_snooze_slider_divider),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )
                    // This weighted spacer takes up all the free width, which pushes the switch to
                    // the right end of the row.
                    Spacer(modifier = Modifier.weight(1F))
                    // snooze is compared with true, so a null snooze shows the switch as off. The
                    // toggle is handled by SnoozeToggleAction rather than by any state held here.
                    TWSwitch(
                        isChecked = state.alarm.snooze == true,
                        isEnabled = true,
                        onCheckedChange = SnoozeToggleAction(onEvent),
                        layoutId = "kids_watch_edit_alarm_switch_snooze"
                    )
                }

                // This divider separates the snooze row from the repeat row.
                TWDivider(Modifier.fillMaxWidth())

                // The repeat row follows the same accessibility pattern as the snooze row. Here
                // the flag comes from state.isAlarmRepeating, which is a plain Boolean, not from
                // the alarm object.
                Row(
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = if (state.isAlarmRepeating) {
                                // The repeat label is wrapped into the "switch enabled" sentence
                                // when repeat is on.
                                languageService?.getTranslationWithArgs(
                                    R.string.syncup_addalarm_switch_enabled_desc,
                                    getFormattedString(languageService, R.string.syncup_addalarm_repeat_slider_divider)
                                ).toString()
                            } else {
                                // When repeat is off, the description is just the plain repeat
                                // label.
                                getFormattedString(languageService, R.string.syncup_addalarm_repeat_slider_divider)
                            },
                            stateDescription = getFormattedString(
                                languageService,
                                if (state.isAlarmRepeating) R.string.syncup_addalarm_repeat_on_desc
                                else R.string.syncup_addalarm_repeat_off_desc
                            ),
                            role = Role.Switch
                        )
                        .fillMaxWidth()
                        .padding(vertical = LocalTWValues.current.padding.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the visible repeat label, matching the row description.
                    TWText(
                        modifier = Modifier.semanticModifier(tag = "kids_watch_edit_alarm_label_repeat"),
                        text = getFormattedString(languageService, R.string.syncup_addalarm_repeat_slider_divider),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )
                    // This spacer pushes the repeat switch to the right edge, just as in the
                    // snooze row.
                    Spacer(modifier = Modifier.weight(1F))

                    // The same isAlarmRepeating flag drives both this switch and whether the
                    // weekday section below is drawn at all.
                    TWSwitch(
                        isChecked = state.isAlarmRepeating,
                        isEnabled = true,
                        onCheckedChange = RepeatToggleAction(onEvent),
                        layoutId = "kids_watch_edit_alarm_switch_repeat"
                    )
                }
                // The weekday picker and its error message only exist while repeating is on.
                // Turning repeat off hides them, even if no day is chosen.
                if (state.isAlarmRepeating) {
                    // This divider separates the repeat switch from the weekday section.
                    TWDivider(Modifier.fillMaxWidth())
                    // This heading labels the weekday circles that follow.
                    TWText(
                        modifier = Modifier
                            .padding(top = LocalTWValues.current.padding.extraSmall)
                            .semanticModifier(tag = "kids_watch_edit_alarm_label_repeat_days"),
                        text = getFormattedString(languageService, R.string.syncup_addalarm_repeat_section_label),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )

                    // The days share the full row width. Each circle gets an equal weighted slot,
                    // with theme spacing between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = LocalTWValues.current.padding.extraSmall),
                        horizontalArrangement = Arrangement.spacedBy(
                            LocalTWValues.current.dimens.spacing
                        ),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The enum's declared order sets both the left-to-right order of the
                        // circles and the index used in tags and announcements.
                        val scheduleDays = ScheduleDays.values()
                        // alarmDays is matched against each day's value, not against the enum
                        // entry. Selection holds only for values stored in that form. For the
                        // third entry, the index is 2, so the announcement gets position 3 and the
                        // total count, and the test tag ends in "_2". aspectRatio(1f) makes each
                        // slot square, so CircleShape draws a true circle. A selected day is
                        // filled with the accent colour. While no day is chosen and
                        // state.showError is set, every circle gets the error border. Taps go to
                        // DayToggleAction, which receives the whole state and the tapped day.
                        scheduleDays.forEachIndexed { index, day ->
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .semanticModifier(
                                        contentDescription = languageService?.getTranslationWithArgs(
                                            if (alarmDays.contains(day.value)) R.string.syncup_addalarm_day_selected_desc
                                            else R.string.syncup_addalarm_day_unselected_desc,
                                            day.value,
                                            index + 1,
                                            scheduleDays.size,
                                            scheduleDays.size
                                        ).toString(),
                                        stateDescription = getFormattedString(
                                            languageService,
                                            if (alarmDays.contains(day.value)) R.string.syncup_addalarm_day_selected_state
                                            else R.string.syncup_addalarm_day_unselected_state
                                        ),
                                        tag = "kids_watch_edit_alarm_repeat_days_item_$index",
                                        role = Role.Button
                                    )
                                    .aspectRatio(1f)
                                    .border(
                                        width = LocalTWValues.current.dimens.stroke,
                                        // Error border while no day is selected and errors are shown
                                        color = if (alarmDays.isEmpty() && state.showError) LocalTWTheme.current.currentColours().content.error
                                        else LocalTWTheme.current.currentColours().accent.primary,
                                        shape = CircleShape
                                    )
                                    .background(
                                        color = if (alarmDays.contains(day.value)) LocalTWTheme.current.currentColours().accent.primary else Color.Unspecified,
                                        shape = CircleShape
                                    )
                                    .clickable(onClick = DayToggleAction(state, day, onEvent)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Only the first character of the day's value is shown; a value
                                // such as "Monday" would show "M". A selected day switches to the
                                // secondary content colour, which is drawn on the accent fill.
                                Text(
                                    text = day.value.first().toString(),
                                    style = getBodyTextStyle().copy(
                                        color = if (alarmDays.contains(day.value)) LocalTWTheme.current.currentColours().content.secondary
                                        else LocalTWTheme.current.currentColours().content.primary,
                                        fontSize = 14.sp,
                                        lineHeight = 15.sp
                                    )
                                )
                            }
                        }
                    }
                    // The error line has the same condition as the red borders: no days chosen and
                    // showError set. Being nested here, it can only appear while repeat is on.
                    if (alarmDays.isEmpty() && state.showError) {
                        // The error icon has no content description, so the error text beside it
                        // carries the whole message.
                        TWTextWithHorizontalImage(
                            modifier = Modifier,
                            space = LocalTWValues.current.padding.large.value,
                            leftImage = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = null
                                )
                            },
                            text = {
                                TWText(
                                    text = getFormattedString(languageService, R.string.syncup_addalarm_repeat_days_error),
                                    color = LocalTWTheme.current.currentColours().content.error
                                )
                            }
                        )
                    }
                }
                // Inside the full-height column, this weighted spacer takes all the leftover
                // height. It keeps the action below pinned to the bottom, however many rows are
                // shown above.
                Spacer(modifier = Modifier.weight(1F))
                // A new alarm gets a save button, and an existing one gets a delete control. The
                // two are never shown together.
                if (state.isNew) {
                    // Saving goes through SaveAlarmAction. This content does no checks before that
                    // call; the days error above is shown only from state.showError.
                    TWPrimaryButton(
                        text = getFormattedString(languageService, R.string.syncup_addalarm_addalarm_button),
                        modifier = Modifier.fillMaxWidth(),
                        testTag = "kids_watch_edit_alarm_button_save",
                        onClick = SaveAlarmAction(onEvent)
                    )
                } else {
                    // The whole column is the click target for delete, so a tap on either the icon
                    // or the label sends DeleteAlarmAction.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(tag = "kids_watch_edit_alarm_button_delete")
                            .clickable(onClick = DeleteAlarmAction(onEvent)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        // The delete icon is tinted with the error colour. Its content description
                        // is null, which leaves the label below as the only text.
                        Icon(
                            modifier = Modifier.padding(bottom = LocalTWValues.current.padding.small),
                            painter = painterResource(id = R.drawable.button_plain_delete),
                            tint = LocalTWTheme.current.currentColours().content.error,
                            contentDescription = null
                        )

                        // This label is styled in the error colour to match the icon, with a
                        // larger size than the default overline style.
                        TWText(
                            style = getOverlineTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().content.error,
                                fontSize = 15.sp,
                                lineHeight = 20.sp
                            ),
                            text = getFormattedString(languageService, R.string.syncup_addalarm_delbutton_label)
                        )
                    }
                }
            }
        }
    }
}
