/*
 * Renders the school-schedule form inside a caller's column and draws three pickers: date, start
 * time and duration. All content comes from ScheduleSchoolUIState, and every user action goes back
 * as a ScheduleSchoolEvents value through handleAction. The caller owns the state, and whether
 * each dialog shows depends only on its show flag in that state. The top-level helpers
 * addMinutesToTime and crossesMidnight build the summary line, "start – end", with a marker when
 * the end wraps past midnight. TWDurationPickerDialog keeps its own hours and minutes while open
 * and reports them only on confirm or clear.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDatePickerDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.timepicker.TWTimePickerDialog
import com.meldalio.tworld.reusables.utils.clickableWithNoIndication
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Extension on ColumnScope, so it must be called inside a Column. It emits a name field, a
 * schedule-type tab bar, type-specific rows, start and duration rows, a summary caption and any
 * open dialogs, in that order.
 */
@Composable
fun ColumnScope.CommonScheduleSchoolUI(
    uiState: ScheduleSchoolUIState,
    uiEnabled: Boolean,
    handleAction: (ScheduleSchoolEvents) -> Unit
) {
    // Theme values, colours and the language service are read once per composition and shared by
    // every child below.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val localLanguageService = LocalLanguageService.current
    if (uiState.validationState == ValidationState.EMPTY_SCHOOL_NAME)
        localLanguageService.getFormattedString(2132020743)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.padding.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The text is capped at 28 characters, and every edit becomes an OnSchoolTitleNameChanged
        // event. Wrapping the lambda in remember(handleAction) keeps the same instance across
        // recompositions until handleAction changes.
        TWTextField(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "editText_name"),
            text = uiState.schoolName,
            placeholder = localLanguageService.getFormattedString(2132020739),
            onChange = remember(handleAction) {
                { name -> handleAction(ScheduleSchoolEvents.OnSchoolTitleNameChanged(name)) }
            },
            maxLength = 28,
            supportingText = {
                if (uiState.validationState == ValidationState.EMPTY_SCHOOL_NAME) {
                    // The supporting text appears only while validationState is EMPTY_SCHOOL_NAME,
                    // in the error colour, beneath the field.
                    TWText(
                        modifier = Modifier.padding(top = values.padding.small),
                        text = localLanguageService.getFormattedString(2132020743),
                        style = smallTextStyle,
                        color = colours.text.error
                    )
                }
            },
            trailingIcon = {
                if (uiState.schoolName.isNotEmpty()) {
                    // The clear icon appears only when the name is non-empty. It sends an empty
                    // name through the same change event that typing uses, so validation sees both
                    // paths alike.
                    IconButton(onClick = { handleAction(ScheduleSchoolEvents.OnSchoolTitleNameChanged("")) }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                }
            }
        )
    }

    Spacer(modifier = Modifier.height(values.padding.medium))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.padding.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The tab index maps straight to ScheduleSchoolType.entries[index]. This holds only if
        // scheduleTypeList is in the enum's declaration order; an index past the last entry
        // throws.
        TWTabBar(
            modifier = Modifier.fillMaxWidth()
                .semanticModifier(testTag = "tabBar_schoolModeType"),
            tabList = uiState.scheduleTypeList,
            selectedTabPosition = uiState.indexOfSelectedType(),
            onTabChanged = remember(handleAction) {
                { index -> handleAction(ScheduleSchoolEvents.OnScheduleTypeChanged(ScheduleSchoolType.entries[index])) }
            }
        )

        Spacer(modifier = Modifier.height(values.padding.medium))

        // REPEAT adds the weekday circles and ONE_TIME adds the date row. Any other type adds
        // nothing before the shared start and duration rows.
        when (uiState.selectedScheduleType) {
            ScheduleSchoolType.REPEAT -> {
                TWText(
                    modifier = Modifier.semanticModifier(testTag = "textView_days"),
                    text = localLanguageService.getFormattedString(2132020711),
                    style = smallTextStyle,
                    color = colours.text.primary
                )
                Spacer(modifier = Modifier.height(values.padding.medium))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(values.margins.itemSpacing)
                ) {
                    // One border colour serves every day circle, so a missing-weekday error
                    // outlines all of them in the error colour at once.
                    val borderColor =
                        if (uiState.validationState == ValidationState.NO_WEEKDAY_SELECTED) {
                            colours.text.error
                        } else {
                            colours.text.primary
                        }
                    // Selection is a case-insensitive match of each day against
                    // selectedWeekDaysList. For example, "monday" in the list selects the day
                    // value "Monday".
                    uiState.dayValues.forEach { day ->
                        val isSelected =
                            uiState.selectedWeekDaysList.any { it.equals(day, ignoreCase = true) }
                        // aspectRatio(1f) with weight(1f) gives every day an equal share of the
                        // row width and a height to match, so the circles stay round at any screen
                        // width.
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .weight(1f)
                                .border(
                                    width = values.buttons.borderWidthSmall,
                                    color = borderColor,
                                    shape = CircleShape
                                )
                                .background(
                                    color = if (isSelected) colours.text.primary else Color.Transparent,
                                    shape = CircleShape
                                )
                                .clickableWithNoIndication(
                                    remember(handleAction, day) {
                                        { handleAction(ScheduleSchoolEvents.OnDaySelected(day)) }
                                    }
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Only the first character of the day value is shown, for example
                            // "Monday" becomes "M". Each day value must therefore be non-empty, or
                            // substring throws.
                            TWText(
                                modifier = Modifier.semanticModifier(testTag = "textView_weekDay"),
                                text = day.substring(0, 1),
                                color = if (isSelected) colours.text.inverse else colours.text.primary,
                                textAlign = TextAlign.Center,
                                style = smallTextStyle
                            )
                        }
                    }
                }
                // The error hint with the info icon shows only under NO_WEEKDAY_SELECTED, below
                // the circles, which already carry error borders.
                if (uiState.validationState == ValidationState.NO_WEEKDAY_SELECTED) {
                    Spacer(modifier = Modifier.height(values.padding.small))
                    TWTextWithHorizontalImage(
                        modifier = Modifier.semanticModifier(testTag = "textView_scheduleRequired"),
                        space = values.padding.xSmall.value,
                        leftImage = {
                            Icon(
                                imageVector = Icons.Filled.Info,
                                contentDescription = null,
                                tint = colours.text.error
                            )
                        },
                        text = {
                            TWText(
                                text = localLanguageService.getFormattedString(R.string.schedule_required),
                                style = smallTextStyle,
                                color = colours.text.error
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(values.padding.medium))
                TWDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(values.padding.medium))
            }

            ScheduleSchoolType.ONE_TIME -> {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TWText(
                        modifier = Modifier
                            .weight(.8f)
                            .padding(end = values.padding.large)
                            .semanticModifier(testTag = "textView_date"),
                        text = localLanguageService.getFormattedString(2132020710),
                        style = smallTextStyle,
                        color = colours.text.primary,
                    )
                    // The button shows selectedStartDate converted from the yyyy-MM-dd pattern to
                    // EEE, MMM dd. Tapping it only sends OnSelectDateClicked; the date dialog
                    // opens once the state sets showDatePicker.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .semanticModifier(testTag = "button_date"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colours.card.background,
                            contentColor = colours.text.primary
                        ),
                        shape = RoundedCornerShape(values.cards.cornerRadius),
                        contentPadding = PaddingValues(
                            values.padding.large,
                            values.padding.small
                        ),
                        onClick = remember(handleAction) {
                            { handleAction(ScheduleSchoolEvents.OnSelectDateClicked()) }
                        },
                    )
                    {
                        TWText(
                            text = DateTimeUtils.convertDateTime(
                                uiState.selectedStartDate,
                                "yyyy-MM-dd",
                                "EEE, MMM dd"
                            ),
                            style = smallTextStyle,
                            color = colours.text.primary
                        )
                    }
                    // The weights are label 0.8, button 1 and spacer 0.8, a total of 2.6, so the
                    // button takes about 38 percent of the row width. The start and duration rows
                    // use the same split, so the buttons line up.
                    Spacer(modifier = Modifier.weight(.8f))
                }
                Spacer(modifier = Modifier.height(values.padding.small))
            }

            else -> {}
        }

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TWText(
                modifier = Modifier
                    .weight(.8f)
                    .padding(end = values.padding.large)
                    .semanticModifier(testTag = "textView_starts"),
                text = localLanguageService.getFormattedString(2132020756),
                style = smallTextStyle,
                color = colours.text.primary,
            )
            // Of the controls in this composable, only this click checks uiEnabled; while it is
            // false, a tap sends no event.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .semanticModifier(testTag = "button_starts"),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colours.card.background,
                    contentColor = colours.text.primary
                ),
                shape = RoundedCornerShape(values.cards.cornerRadius),
                contentPadding = PaddingValues(
                    values.padding.large,
                    values.padding.small
                ),
                onClick = {
                    if (uiEnabled) handleAction(ScheduleSchoolEvents.OnSelectStartTimeClicked())
                },
            )
            {
                // The stored start time is converted from HH:mm:ss to hh:mm aaa, then uppercased
                // with Locale.ROOT, so the AM/PM marker comes out in capitals.
                TWText(
                    text = DateTimeUtils.convertDateTime(uiState.selectedStartTime, "HH:mm:ss", "hh:mm aaa")
                        .uppercase(Locale.ROOT),
                    style = smallTextStyle,
                    color = colours.text.primary
                )
            }
            Spacer(modifier = Modifier.weight(.8f))
        }
        Spacer(modifier = Modifier.height(values.padding.small))

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier
                    .weight(.8f)
                    .padding(end = values.padding.large)
            ) {
                TWText(
                    modifier = Modifier.semanticModifier(testTag = "textView_duration"),
                    text = localLanguageService.getFormattedString(2132020729),
                    style = smallTextStyle,
                    color = colours.text.primary,
                )
            }
            // The button shows the duration, not an end time: durationHours, then minutes padded
            // to two digits, for example 1 and 5 become "1:05". A tap sends
            // OnSelectEndTimeClicked.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .semanticModifier(testTag = "button_duration"),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colours.card.background,
                    contentColor = colours.text.primary
                ),
                shape = RoundedCornerShape(values.cards.cornerRadius),
                contentPadding = PaddingValues(
                    values.padding.large,
                    values.padding.large
                ),
                onClick = remember(handleAction) {
                    { handleAction(ScheduleSchoolEvents.OnSelectEndTimeClicked()) }
                },
            )
            {
                TWText(
                    text = "${uiState.durationHours}:${uiState.durationMinutes.toString().padStart(2, '0')}",
                    style = smallTextStyle,
                    color = colours.text.primary
                )
            }
            Spacer(modifier = Modifier.weight(.8f))
        }
        Spacer(modifier = Modifier.height(values.padding.small))

        // The summary caption starts with a localized label followed by a space, then the time
        // parts are added.
        val startLabel = localLanguageService.getFormattedString(2132020751) + " "

        // This is the same 12-hour, uppercased start text the start button shows. It is also the
        // input that addMinutesToTime and crossesMidnight parse below.
        val startTimeFormatted = DateTimeUtils.convertDateTime(
            uiState.selectedStartTime,
            "HH:mm:ss",
            "hh:mm aaa"
        )
            .uppercase(Locale.ROOT)

        val startDateFormatted = DateTimeUtils.convertDateTime(
            uiState.selectedStartDate,
            "yyyy-MM-dd",
            "EEE, MMM dd"
        )

        // Only ONE_TIME puts the formatted date between the label and the start time; every other
        // type shows just the label and the time.
        var labelText =
            (if (uiState.selectedScheduleType == ScheduleSchoolType.ONE_TIME) startLabel + startDateFormatted + " "
            else startLabel) + startTimeFormatted

        // optionalEndTime is used as a count of minutes past the start. When it is zero or less,
        // no end part is added.
        val durationMinutes = uiState.optionalEndTime
        if (durationMinutes > 0) {
            // Example: a start of "10:00 PM" with 150 minutes adds " - 12:30 AM". Since 00:30
            // falls before 22:00, crossesMidnight is true and the localized suffix is added too.
            labelText = labelText + " - " + addMinutesToTime(durationMinutes, startTimeFormatted)
            if (crossesMidnight(durationMinutes, startTimeFormatted)) {
                labelText = "$labelText ${localLanguageService?.getFormattedString(2132020736, "")}"
            }
        }


        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "textView_scheduledTime"),
            text = labelText,
            style = captionTextStyle,
            textAlign = TextAlign.Center,
            color = colours.text.primary,
        )
    }

    // Whether each dialog shows comes from a state flag, and each dismiss path sends an event. The
    // flag must be cleared in state, or the dialog reappears on the next recomposition.
    if (uiState.showDatePicker) {
        TWDatePickerDialog(
            submitButtonText = localLanguageService.getFormattedString(2132020740),
            onDateSelected = remember(handleAction) {
                { date -> handleAction(ScheduleSchoolEvents.OnDateSelected(date)) }
            },
            onDismiss = remember(handleAction) {
                { handleAction(ScheduleSchoolEvents.DismissDatePicker) }
            },
        )
    }
    if (uiState.showDurationPicker) {
        // selectedStartTime becomes the dialog's initialTime, which is parsed with
        // LocalTime.parse. It must therefore be in an ISO local-time form such as HH:mm:ss.
        TWDurationPickerDialog(
            leftButtonText = localLanguageService.getFormattedString(2132020699),
            clearButtonText = localLanguageService.getFormattedString(2132020707),
            rightButtonText = localLanguageService.getFormattedString(2132020723),
            initialTime = uiState.selectedStartTime,
            hours = uiState.durationHours,
            minutes = uiState.durationMinutes,
            onConfirmButtonClick = remember(handleAction) {
                { hours, minutes -> handleAction(ScheduleSchoolEvents.OnDurationSelected(hours, minutes)) }
            },
            onClearButtonClick = remember(handleAction) {
                { hours, minutes -> handleAction(ScheduleSchoolEvents.OnDurationCleared(hours, minutes)) }
            },
            onDismissRequest = remember(handleAction) {
                { handleAction(ScheduleSchoolEvents.OnDismissDurationPickerDialog) }
            },
            isDurationReset = uiState.isDurationReset
        )
    }

    if (uiState.showTimePicker) {
        // The hour and minute are taken from the stored start time; an empty conversion result
        // falls back to "0" before toInt. Any other non-numeric result would throw.
        val initHour = uiState.selectedStartTime
            .run { DateTimeUtils.convertDateTime(this, "HH:mm:ss", "HH") }
            .let { if (it.isEmpty()) "0" else it }
            .toInt()

        val initMin = uiState.selectedStartTime
            .run { DateTimeUtils.convertDateTime(this, "HH:mm:ss", "mm") }
            .let { if (it.isEmpty()) "0" else it }
            .toInt()

        TWTimePickerDialog(
            titleText = localLanguageService.getFormattedString(2132020755),
            titleTextEnterTime = localLanguageService.getFormattedString(2132020740),
            leftButtonText = localLanguageService.getFormattedString(2132020732),
            rightButtonText = localLanguageService.getFormattedString(2132020754),
            initialHr = initHour,
            initialMin = initMin,
            onConfirmButtonClick = remember(handleAction) {
                { hour, minute, _ ->
                    handleAction(
                        ScheduleSchoolEvents.OnStartTimeSelected(
                            "$hour:$minute:00"
                        )
                    )
                }
            },
            onDismissRequest = remember(handleAction) {
                { handleAction(ScheduleSchoolEvents.DismissTimePicker) }
            },
            onPickerModeChange = {}
        )
    }
}

/**
 * Parses a 12-hour "hh:mm a" string, adds the minutes and formats it back in the same pattern.
 * Parsing and formatting both use UTC, so the zone offset cancels out; for example "11:30 PM" plus
 * 90 gives "01:00 AM". Only the clock time is returned, so any day change is silent and left to
 * crossesMidnight. The AM/PM text is read with the default locale's markers.
 */
fun addMinutesToTime(minutes: Int, time12HourFormat: String): String {
    val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val time = sdf.parse(time12HourFormat)

    val calendar = Calendar.getInstance()
    if (time != null) {
        calendar.time = time
    }

    // Calendar.add rolls hours and days as needed; the day part is then dropped by the output
    // pattern.
    calendar.add(Calendar.MINUTE, minutes)

    return sdf.format(calendar.time)
}

/**
 * Reports whether adding the duration to a 12-hour start time lands on a later day. The formatter
 * matches case-insensitively, so an uppercased "PM" and a lowercase "pm" both parse.
 */
fun crossesMidnight(durationMinutes: Int, startTime: String): Boolean {
    val formatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern("hh:mm a")
        .toFormatter()
    try {
        val start = LocalTime.parse(startTime, formatter)
        val end = start.plusMinutes(durationMinutes.toLong())
        // Only the end clock time is compared with the start. For example, 10:00 PM plus 180
        // minutes gives 01:00, which is before 22:00, so the result is true. Plus 120 minutes
        // lands exactly on 00:00, so MIDNIGHT also counts.
        return end.isBefore(start) || end == LocalTime.MIDNIGHT
    } catch (e: DateTimeParseException) {
        // A start string that does not fit the pattern reports no crossing rather than throwing,
        // so the summary just shows no next-day suffix.
        return false
    }
}


/**
 * It is a custom duration picker dialog
 * It picks Hour and Minute as a duration
 * @param leftButtonText displays text on left button of picker dialog
 * @param rightButtonText displays text on right button of picker dialog
 * @param initialTime start time from which the end time is computed
 * @param hours initial hour to be set
 * @param minutes initial minute to be set
 * @param onConfirmButtonClick returns the hours and minutes when we click right button
 * @param onDismissRequest triggered when we click away the dialog or left button
 */
@Composable
fun TWDurationPickerDialog(
    leftButtonText: String,
    clearButtonText: String,
    rightButtonText: String,
    initialTime: String,
    hours: Int,
    minutes: Int,
    onConfirmButtonClick: (hours: Int, minutes: Int) -> Unit,
    onClearButtonClick: (hours: Int, minutes: Int) -> Unit,
    onDismissRequest: () -> Unit,
    isDurationReset: Boolean
) {
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current
    val contentPadding =
        values.padding.xLarge
    val colours = LocalTWTheme.current.currentColours()
    // Remembered without keys, so hours, minutes and isDurationReset are read only when the dialog
    // first enters composition. New values passed in while it is open do not reset the picker.
    val state = remember { DurationPickerState(hours, minutes, isDurationReset) }
    // ISO parsing applies here; a start time not in HH:mm or HH:mm:ss form throws
    // DateTimeParseException, which is not caught.
    val initialTimeObj = LocalTime.parse(initialTime)
    // The end time follows state.getHours() and state.getMinutes(). It keeps the initialTimeObj captured at
    // first composition, so a new initialTime does not move it while the dialog stays open.
    val endTime = remember {
        derivedStateOf {
            initialTimeObj.plusHours(state.getHours().toLong()).plusMinutes(state.getMinutes().toLong())
        }
    }
    // FormatStyle.SHORT follows the device locale, so the end time may show in 12-hour or 24-hour
    // style, unlike the fixed 12-hour pattern used in the form.
    val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    // The end time wraps past midnight or lands exactly on it
    val exceedsMaxTime = endTime.value.isBefore(initialTimeObj) || endTime.value == LocalTime.MIDNIGHT

    val formattedTime = endTime.value.format(formatter)
    // The localized end-time text takes the formatted time as its argument; with no language
    // service it falls back to an empty string.
    var endTimeText = languageService?.getFormattedString(2132020726, formattedTime)?.toString() ?: ""
    val nextDayText = languageService?.getFormattedString(2132020736, endTimeText).toString()
    // Example: a start of 22:30 with 2:00 gives 00:30, which is before 22:30, so the text built
    // around endTimeText replaces it. With 1:30 the end is exactly midnight and is replaced too.
    if (exceedsMaxTime) {
        endTimeText = nextDayText
    }
    // Durations shorter than five minutes cannot be confirmed
    val isTimeValid = (state.getHours() * 60 + state.getMinutes()) >= 5
    Dialog(
        onDismissRequest = remember(onDismissRequest) { { onDismissRequest() } }
    ) {
        Column(
            modifier = Modifier
                .background(color = colours.card.background, shape = RoundedCornerShape(values.cards.cornerRadius))
                .padding(contentPadding)
        ) {
            // The header shows the working duration, with minutes padded to two digits, for
            // example 0 and 5 become "0:05".
            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = "${state.getHours()}:${state.getMinutes().toString().padStart(2, '0')}",
                style = captionTextStyle,
                textAlign = TextAlign.Center,
                color = colours.text.primary
            )
            Spacer(modifier = Modifier.height(values.padding.small))
            // Below five minutes, the end-time line switches to the error colour, matching the
            // disabled confirm button.
            TWText(
                text = endTimeText,
                style = smallTextStyle,
                color = if (isTimeValid) colours.text.primary else colours.text.error
            )
            Spacer(modifier = Modifier.height(values.padding.small))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onDismissRequest) {
                    TWText(text = leftButtonText, style = smallTextStyle, color = colours.text.primary)
                }
                TextButton(
                    onClick = { onClearButtonClick(0, 0) },
                    enabled = !isDurationReset
                ) {
                    TWText(text = clearButtonText, style = smallTextStyle, color = colours.text.primary)
                }
                TextButton(
                    onClick = { onConfirmButtonClick(state.getHours(), state.getMinutes()) },
                    enabled = isTimeValid
                ) {
                    TWText(text = rightButtonText, style = smallTextStyle, color = colours.text.primary)
                }
            }
        }
    }
}
