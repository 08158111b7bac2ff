/*
 * Shows a themed Material 3 date picker dialog that reports the chosen day as a year-month-day
 * string through onDateSelected and then calls onDismiss. Only days later than the start of the
 * current local day are enabled. When submitButtonText is null, a tap on a day both reports it and
 * dismisses. Otherwise the choice waits until the text button is pressed. The preview renders the
 * button variant inside the app theme wrapper.
 */
package com.meldalio.tworld.reusables.dialog

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.util.Calendar
import java.util.Date

/**
 * Every default colour comes from LocalTWTheme's datePicker palette, and the same colors object is
 * passed to both the dialog and the inner picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TWDatePickerDialog(
    submitButtonText: String? = null,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    colors: DatePickerColors = DatePickerDefaults.colors(
        containerColor = LocalTWTheme.current.currentColours.datePicker.background,
        titleContentColor = LocalTWTheme.current.currentColours.datePicker.headerContent,
        headlineContentColor = LocalTWTheme.current.currentColours.datePicker.headerContent,
        subheadContentColor = LocalTWTheme.current.currentColours.datePicker.headerAccent,
        yearContentColor = LocalTWTheme.current.currentColours.datePicker.yearContent,
        currentYearContentColor = LocalTWTheme.current.currentColours.datePicker.headerAccent,
        selectedYearContentColor = LocalTWTheme.current.currentColours.datePicker.selectedYearContent,
        selectedYearContainerColor = LocalTWTheme.current.currentColours.datePicker.selectedYearBackground,
        weekdayContentColor = LocalTWTheme.current.currentColours.datePicker.weekdayContent,
        dayContentColor = LocalTWTheme.current.currentColours.datePicker.dayContent,
        todayContentColor = LocalTWTheme.current.currentColours.datePicker.todayContent,
        todayDateBorderColor = LocalTWTheme.current.currentColours.datePicker.todayBackground,
        selectedDayContentColor = LocalTWTheme.current.currentColours.datePicker.selectedDayContent,
        selectedDayContainerColor = LocalTWTheme.current.currentColours.datePicker.selectedDayBackground,
        disabledDayContentColor = LocalTWTheme.current.currentColours.datePicker.dayDisabledContent,
        disabledSelectedDayContentColor = LocalTWTheme.current.currentColours.datePicker.dayDisabledContent,
        disabledSelectedDayContainerColor = LocalTWTheme.current.currentColours.datePicker.selectedDayBackground,
        dayInSelectionRangeContentColor = LocalTWTheme.current.currentColours.datePicker.rangeContent,
        dayInSelectionRangeContainerColor = LocalTWTheme.current.currentColours.datePicker.rangeBackground
    ),
    onDateSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The selection lives only while this dialog stays in composition, so each new showing starts
    // with no date picked.
    // Only dates after the start of today can be selected.
    val datePickerState: DatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // A day is enabled only when its millis are strictly greater than the current local
            // day's midnight, which is rebuilt on every call.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis < utcTimeMillis
        }
    )
    // Stays null until the user taps a day. A selection is formatted with the "yyyy-MM-dd" pattern
    // from DateTimeUtils.
    val selectedDate: String? = datePickerState.selectedDateMillis?.let {
        DateTimeUtils.createDateFormat("yyyy-MM-dd").format(Date(it))
    }
    // Without a submit button, picking a date confirms it immediately.
    if (selectedDate != null && submitButtonText == null) {
        // The date is reported before onDismiss, so the caller receives it while the dialog is
        // still showing.
        onDateSelected(selectedDate)
        onDismiss()
    }
    // onDismissRequest fires on a back press or an outside tap only when the matching
    // DialogProperties flag is true.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            if (submitButtonText != null) {
                // With no submit text, the confirm slot stays empty, so the dialog has no buttons
                // at all.
                TWTextButton(
                    text = submitButtonText,
                    onClick = {
                        selectedDate?.let {
                            // Pressing the button with no day picked skips onDateSelected but
                            // still dismisses.
                            onDateSelected(it)
                        }
                        onDismiss()
                    }
                )
            }
        },
        shape = RectangleShape,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        ),
        colors = colors
    ) {
        // With the title, headline and mode toggle removed, only the calendar grid is shown, and
        // text entry of a date is not offered.
        DatePicker(
            state = datePickerState,
            title = null,
            headline = null,
            showModeToggle = false,
            colors = colors
        )
    }
}


/**
 * Passes submit text so that the confirm button appears in the preview.
 */
@Preview
@Composable
private fun TWDatePickerPreview() {
    // The default colours read LocalTWTheme, so the dialog is wrapped in TWThemeWrapper.
    TWThemeWrapper {
        // The no-op callbacks mean that picking a day or pressing OK has no visible effect in the
        // preview.
        TWDatePickerDialog(submitButtonText = "OK", onDateSelected = {}, onDismiss = {})
    }
}
