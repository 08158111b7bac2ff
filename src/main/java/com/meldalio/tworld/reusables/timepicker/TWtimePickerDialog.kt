/*
 * Shows a themed Material 3 time dialog that lets the user switch between a clock-dial picker and
 * keyboard entry, and reports the chosen time through callbacks. TWTimePickerDialog holds one
 * TimePickerState shared by both entry modes, plus a local display-mode flag.
 * DisplayModeToggleButton flips that flag, and the dialog's when block then swaps the input widget
 * and the title and passes the mode to onPickerModeChange. timePickerColors maps the app theme's
 * time-picker palette onto Material's TimePickerColors for both widgets.
 */
package com.meldalio.tworld.reusables.timepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle

/**
 * The caller owns visibility: neither onDismissRequest nor onConfirmButtonClick hides the dialog
 * here, so it stays on screen until the caller stops composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWTimePickerDialog(
    modifier: Modifier = Modifier,
    titleText: String,
    titleTextEnterTime: String,
    leftButtonText: String,
    rightButtonText: String,
    initialHr: Int = 0,
    initialMin: Int = 0,
    onConfirmButtonClick: (selectedHour: Int, selectedMinute: Int, isChecked: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    onPickerModeChange: (DisplayMode)-> Unit
) {
    // TimePicker and TimeInput both read this one state, so switching modes keeps the selected
    // hour and minute. initialHr and initialMin are read only when the state is first created, so
    // later changes to them do not move the selection.
    val timePickerState =
        rememberTimePickerState(
            initialHour = initialHr,
            initialMinute = initialMin,
        )
    // This uses plain remember, so the dialog starts in Picker mode each time it enters
    // composition.
    var displayMode by remember { mutableStateOf(DisplayMode.Picker) }
    // This is state so the header can switch between the two titles; the mode branch below
    // replaces its starting value during the first composition.
    var titleTextState by remember { mutableStateOf(titleText) }

    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ){
        TWCard(
            backgroundColor = LocalTWTheme.current.currentColours.timePicker.background
        ){
            // Bottom padding uses the small margin rather than the large padding, so there is less
            // space under the button row than on the other sides.
            Column(
                modifier = Modifier.padding(
                    start = LocalTWValues.current.paddings.large, top = LocalTWValues.current.paddings.large,
                    end = LocalTWValues.current.paddings.large, bottom = LocalTWValues.current.margins.small
                )
            ){
                TWText(
                    text = titleTextState.uppercase(),
                    style = getBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours.timePicker.headerText
                )
                Spacer(modifier = Modifier.size(size = LocalTWValues.current.margins.large))
                // Each composition runs one branch, which sets the matching title and reports its
                // mode, so onPickerModeChange is called on every composition of the dialog, not
                // only when the mode changes.
                when (displayMode) {
                    DisplayMode.Picker -> {

                        TimePicker(
                            state = timePickerState,
                            colors = timePickerColors(),
                        )
                        // Setting a mutableStateOf to the value it already holds does not
                        // invalidate it, so this write triggers another recomposition only just
                        // after the mode changes.
                        titleTextState = titleText.uppercase()
                        onPickerModeChange(DisplayMode.Picker)
                    }
                    DisplayMode.Input -> {
                        TimeInput(
                            state = timePickerState,
                            colors = timePickerColors(),
                        )
                        titleTextState = titleTextEnterTime.uppercase()
                        onPickerModeChange(DisplayMode.Input)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // optionalTitleText receives titleText, the Picker-mode title. The clock
                    // icon's description therefore names the mode it returns to.
                    DisplayModeToggleButton(
                        displayMode = displayMode,
                        onDisplayModeChange = {
                            displayMode = it
                        }, optionalTitleText = titleText, optionalTitleTextEnterTime = titleTextEnterTime
                    )

                    // The weighted spacer takes the leftover width, so the toggle stays at the
                    // start of the row and the two text buttons sit at its end.
                    Spacer(modifier = Modifier.weight(1f))

                    TWText(
                        text = leftButtonText,
                        modifier = Modifier.clickable {
                            // On this path the selection in timePickerState is dropped without
                            // being reported.
                            onDismissRequest()
                        }.padding(LocalTWValues.current.margins.small),
                        style = getButtonTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.link
                    )

                    TWText(
                        text = rightButtonText,
                        modifier = Modifier.clickable {
                            // hour is read in 24-hour form whatever the third argument is, so 3:05
                            // PM arrives as (15, 5, …); the Boolean given as isChecked is the
                            // state's is24hour flag.
                            onConfirmButtonClick(timePickerState.hour, timePickerState.minute, timePickerState.is24hour)
                        }.padding(LocalTWValues.current.margins.small),
                        style = getButtonTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.link
                    )
                }
            }
        }
    }
}

/**
 * The icon shows the mode the button switches to: in Picker mode a keyboard icon that requests
 * Input, and in Input mode a clock icon that requests Picker. It holds no state, so the new mode
 * only takes effect once the caller updates displayMode from onDisplayModeChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayModeToggleButton(
    displayMode: DisplayMode,
    onDisplayModeChange: (DisplayMode) -> Unit,
    modifier: Modifier = Modifier,
    optionalTitleText: String, optionalTitleTextEnterTime: String
) {

    when (displayMode) {
        DisplayMode.Picker -> {
            IconButton(
                onClick = {
                    onDisplayModeChange(DisplayMode.Input)
                },
                modifier = modifier
            ) {
                // The keyboard drawable comes from the Material Components library's resources,
                // while the clock drawable below comes from the app's own R.
                Icon(
                    painter = painterResource(id = com.google.android.material.R.drawable.ic_keyboard_black_24dp),
                    contentDescription = optionalTitleTextEnterTime,
                )
            }
        }
        DisplayMode.Input -> {
            IconButton(
                onClick = {
                    onDisplayModeChange(DisplayMode.Picker)
                },
                modifier = modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_access_time_black_24dp),
                    contentDescription = optionalTitleText,
                )
            }
        }
    }
}

/**
 * It reads LocalTWTheme, so it must be called during composition, and TimePicker and TimeInput
 * both use the colour set it returns. Slots not passed here keep the values from
 * TimePickerDefaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun timePickerColors(): TimePickerColors {
    return TimePickerDefaults.colors(
        containerColor = LocalTWTheme.current.currentColours.timePicker.background,
        clockDialColor = LocalTWTheme.current.currentColours.timePicker.clockFace,
        clockDialUnselectedContentColor = LocalTWTheme.current.currentColours.timePicker.clockNumber,
        clockDialSelectedContentColor = LocalTWTheme.current.currentColours.timePicker.clockNumberSelected,
        selectorColor = LocalTWTheme.current.currentColours.timePicker.clockHand,
        periodSelectorBorderColor = LocalTWTheme.current.currentColours.timePicker.dayPeriodText,
        periodSelectorSelectedContainerColor = LocalTWTheme.current.currentColours.timePicker.periodSelected,
        periodSelectorUnselectedContainerColor = LocalTWTheme.current.currentColours.timePicker.periodBackground,
        periodSelectorSelectedContentColor = LocalTWTheme.current.currentColours.timePicker.headerText,
        periodSelectorUnselectedContentColor = LocalTWTheme.current.currentColours.timePicker.periodText,
        timeSelectorSelectedContainerColor = LocalTWTheme.current.currentColours.timePicker.dialSelected,
        timeSelectorUnselectedContainerColor = LocalTWTheme.current.currentColours.timePicker.headerBackground,
        timeSelectorSelectedContentColor = LocalTWTheme.current.currentColours.timePicker.clockNumberSelected,
        timeSelectorUnselectedContentColor = LocalTWTheme.current.currentColours.timePicker.dialText
    )

}

/**
 * This renders the dialog inside TWThemeWrapper at 12:00 in Picker mode with no-op callbacks, so
 * only the mode toggle visibly responds to taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
fun TWTimePickerDialogPreview() {
    TWThemeWrapper(
        content = {
            TWTimePickerDialog(
                titleText = "Start time",
                titleTextEnterTime = "Enter time",
                leftButtonText = "OK",
                rightButtonText = "CANCEL",
                initialHr = 12,
                initialMin = 0,
                onConfirmButtonClick = { _, _, _ -> },
                onDismissRequest = {},
                onPickerModeChange = {}
            )
        }
    )
}
