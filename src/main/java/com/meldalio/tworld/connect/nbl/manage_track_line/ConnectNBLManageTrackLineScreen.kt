/*
 * Draws the manage-track-line screen in Compose from a ConnectNBLManageTrackLineUIState and
 * reports user actions only through the onEvent callback. Two dialogs sit above a scaffold, and
 * each one closes by writing false directly into a field of the state object. The back dialog
 * either sends GoBackEvent or sends PostNBLSetupEvent with the edited lines. The onboarding dialog
 * picks the mixed or older-than-16 flow from state.destinationLine. OneLineItem draws the card for
 * one line, with a date button that opens CreateDatePickerDialog and a checkbox that opens its own
 * dialog instead of reporting a change when the line is not editable.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.R.string as ConnectStringR
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWDatePickerDialog
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.time.LocalDate

/**
 * A decorative add-line icon tinted with the accent border colour of the current theme; the null
 * contentDescription keeps screen readers from announcing it.
 */
val iconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_add_line_v2),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
    )
}

/**
 * A decorative date-range icon with no content description and the default tint.
 */
val dateRangeIconComposable: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
}

@Composable
fun ConnectNBLManageTrackLineScreen(
    state: ConnectNBLManageTrackLineUIState,
    onEvent: (ConnectNBLManageTrackLineEvent) -> Unit
) {

    val literal = LocalTWValues.current.literals

    val languageService = LocalLanguageService.current

    // One flag is created here and passed to both the top bar and the body, so they share a single
    // value; rememberSaveable keeps it across configuration changes.
    val isChange = rememberSaveable { mutableStateOf(false) }



    // The right button leaves the flow. The left button stays in the flow by closing the dialog
    // and posting the edited lines together with whether any line was newly enabled.
    if (state.showBackButtonDialog) {
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(ConnectStringR.Connect_nbl_track_line_back_menu_heading),
            subTitleText = languageService.getFormattedString(ConnectStringR.Connect_nbl_track_line_back_menu_subheading),
            rightButtonText = languageService.getFormattedString(ConnectStringR.Connect_nbl_track_line_back_menu_btn1),
            leftButtonText = languageService.getFormattedString(ConnectStringR.Connect_nbl_track_line_back_menu_btn2),
            onDismissRequest = { state.showBackButtonDialog = false },
            onRightButtonClick = remember(onEvent) { {
                // remember keyed on onEvent keeps the same lambda instance until onEvent itself
                // changes, so recomposition does not hand the dialog a new callback each time.
                onEvent.invoke(ConnectNBLManageTrackLineEvent.GoBackEvent)
            } },
            onLeftButtonClick = {
                state.showBackButtonDialog = false
                onEvent.invoke(ConnectNBLManageTrackLineEvent.PostNBLSetupEvent(
                    state.toEditedLines(),
                    state.hasNewlyEnabledLine()
                ))
            }
        )
    }

    // This dialog has an empty title and an empty right button, so only the left button does
    // anything. For MIXED it sends the edited lines, for OLDER_THAN_16 it sends an event with no
    // payload, and for any other destination it only closes.
    if (state.showOnboardingDialog) {
        TWPrimaryDialog(
            titleText = "",
            subTitleText = languageService.getFormattedString(ConnectStringR.Connect_nbl_older_np_dialog_subheading),
            rightButtonText = "",
            leftButtonText = languageService.getFormattedString(ConnectStringR.Connect_nbl_older_np_dialog_btn2),
            onDismissRequest = { state.showOnboardingDialog = false },
            onLeftButtonClick = {
                state.showOnboardingDialog = false
                when(state.destinationLine){
                    DestinationLine.MIXED -> onEvent.invoke(ConnectNBLManageTrackLineEvent.MixedLineFlowEvent(state.toEditedLines()))
                    DestinationLine.OLDER_THAN_16 -> onEvent.invoke(ConnectNBLManageTrackLineEvent.OlderThan16LineFlowEvent)
                    else-> Unit
                }
            },
            onRightButtonClick = {
            }
        )
    }



    // The Box lets the spinner lie centred over the whole scaffold instead of taking part in its
    // layout.
    Box() {

        // ConnectNBLManageTrackLineScreenBody returns a composable lambda, and the trailing ()
        // calls that lambda inside the content slot.
        TWScaffold(modifier = Modifier.fillMaxSize(), topBar = {
            NBLSetupContent(state, onEvent, languageService!!, isChange)
        }, content = { ConnectNBLManageTrackLineScreenBody(state, languageService!!, literal, isChange, onEvent)() })
        // loading progress indicator
        if (state.isLoading) {
            // The spinner is declared after the scaffold, so it is drawn on top of it while
            // loading.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = LocalTWTheme.current.currentColours().progressIndicator.indicatorColor
            )
        }
    }
}

/**
 * Draws one line's card. title is shown as the heading and is also the value passed to onClick
 * when the user confirms the dialog for a non-editable line.
 */
@Composable
fun OneLineItem(
    line: NBLLinesNew?,
    title: String,
    onClick: (String) -> Unit,
    enabled: Boolean,
    onDateClick: (String) -> Unit,
    isChecked: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
    date: String,
    onDateChange: (String) -> Unit,
) {

    // remember has no key, so the shown text is seeded from date only when the item first enters
    // composition. A later date argument is not shown, but a pick from the picker is.
    var selectDateValue by remember {
        mutableStateOf(date)
    }

    // Controls whether the date picker is open.
    var showDialog by remember {
        mutableStateOf(false)
    }

    val tw = LocalTWValues.current

    val languageService = LocalLanguageService.current

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = tw.paddings.large,
                end = tw.paddings.large,
                top = tw.paddings.default
            )
    ) {
        // This dialog flag is local to the card and separate from state.showOnboardingDialog on
        // the screen.
        var showOnboardingDialog by remember {
            mutableStateOf(false)
        }

        // When a date is picked, the picker closes, AppDateFormatterUtil turns year, month and day
        // into the display string, and that string goes both into the local text and up through
        // onDateChange.
        if (showDialog) {
            CreateDatePickerDialog(
                onDateSelected = { year, month, day ->
                    showDialog = false
                    val selectedDate = AppDateFormatterUtil.getDate(year, month, day)
                    selectDateValue = selectedDate
                    onDateChange(selectedDate)
                },
                onDismiss = { showDialog = false })
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = tw.paddings.large,
                    end = tw.paddings.large,
                    top = tw.paddings.large,
                    bottom = tw.paddings.large
                )
        ) {
            Text(
                text = title
            )

            Spacer(modifier = Modifier.height(tw.paddings.default))

            // When enabled is false, the date cannot be changed. Zero content padding leaves all
            // spacing to the Row's own padding, so the text and icon line up with the card.
            OutlinedButton(
                enabled = enabled,
                onClick = { showDialog = true },
                contentPadding = PaddingValues(0.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the date text fill the free width, which pushes the calendar
                    // icon to the end of the button.
                    Text(
                        text = selectDateValue,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = tw.paddings.large,
                                top = tw.paddings.medium,
                                bottom = tw.paddings.medium,
                            )
                    )
                    Icon(
                        imageVector = Icons.Default.EditCalendar,
                        contentDescription = null,
                        modifier = Modifier.padding(end = tw.paddings.large)
                    )

                }

            }

            Spacer(modifier = Modifier.height(tw.paddings.default))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {

                // A null isChecked is shown as unchecked. The test line?.isEditable == false is
                // true only for a non-null line whose isEditable is false, which opens the dialog.
                // A null line or an editable line goes straight to onCheckedChange.
                Checkbox(
                    checked = isChecked ?: false,
                    onCheckedChange = {
                        if (line?.isEditable == false) {
                            showOnboardingDialog = true
                        } else {
                            onCheckedChange(it)
                        }
                    },
                    modifier = Modifier.weight(0.3f)
                )

                // The row is split 0.3 to 0.7 between checkbox and label, and the label is cut
                // with an ellipsis after two lines.
                Text(
                    text = languageService.getFormattedString(ConnectStringR.Connect_nbl_are_you_using_line_checkbox_title),
                    modifier = Modifier.weight(0.7f),
                    maxLines = 2,
                    softWrap = true,
                    overflow = TextOverflow.Ellipsis
                )
            }

        }

        // Only the right button reports, calling onClick with this card's title before closing.
        // Dismissing or pressing the left button just closes the dialog.
        if (showOnboardingDialog) {
            TWPrimaryDialog(
                titleText = languageService.getFormattedString(
                    ConnectStringR.Connect_nbl_older_np_dialog_heading
                ),
                subTitleText = languageService.getFormattedString(
                    ConnectStringR.Connect_nbl_older_np_dialog_subheading
                ),
                rightButtonText = languageService.getFormattedString(
                    ConnectStringR.Connect_nbl_older_np_dialog_btn1
                ),
                leftButtonText = languageService.getFormattedString(
                    ConnectStringR.Connect_nbl_older_np_dialog_btn2
                ),
                onDismissRequest = { showOnboardingDialog = false }, onLeftButtonClick = {
                    showOnboardingDialog = false
                }, onRightButtonClick = {
                    onClick(title)
                    showOnboardingDialog = false
                }
            )
        }

    }

}

/**
 * Wraps the date picker and passes back year, month and day as separate ints; onDismiss is called
 * when the picker is closed without a date.
 */
@Composable
fun CreateDatePickerDialog(
    onDateSelected: (Int, Int, Int) -> Unit,
    onDismiss: () -> Unit = {}
) {

    val languageService = LocalLanguageService.current

    // The picker hands back ISO-8601 text, which is split into year, month and day. monthValue
    // counts from 1, so March arrives as 3. Text in any other format makes LocalDate.parse throw
    // DateTimeParseException.
    TWDatePickerDialog(
        submitButtonText = languageService.getFormattedString(ConnectStringR.Connect_nbl_select_reactivation_date),
        onDateSelected = remember(onDateSelected) { { LocalDate.parse(it).let { date -> onDateSelected(date.year, date.monthValue, date.dayOfMonth) } } },
        onDismiss = onDismiss
    )

}
