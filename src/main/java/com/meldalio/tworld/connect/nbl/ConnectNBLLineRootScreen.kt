/*
 * Builds the screen where the user reviews each available line before setup. Each line gets a card
 * with its formatted number, an on/off switch, a name field, an optional date-of-birth field, and
 * either a fixed child-status title or a child checkbox. User actions become
 * ConnectNBLLineRootEvent values sent to viewModel.onEvent, and the UI is drawn from the state it
 * is given. The Next button posts the lines and then applies the view model's
 * navigation-destination function to state. Once state.submitted is true, a dialog appears whose
 * single action sends the navigation event matching state.navigationDestination.
 */
package com.meldalio.tworld.connect.nbl

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.feature.connectinterface.models.syncup.NBLLines
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.reusables.utils.formatPhoneNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.time.LocalDate
import java.time.MonthDay
import java.time.Period
import java.time.Year

/**
 * Draws the root screen from state and sends all changes to the view model; args is accepted but
 * not read here.
 */
@Composable
fun ConnectNBLLineRootScreen(
    state: ConnectNBLLineRootScreenState,
    viewModel: ConnectNBLLineRootViewModel,
    args: Bundle? = null,
) {

    val values = LocalTWValues.current
    val literals = values.literals
    val languageService = LocalLanguageService.current
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = values.paddings.screenTop)
            .background(LocalTWTheme.current.currentColours.backgrounds.primary)
    ) {

        // The dialog stays in composition for as long as state.submitted is true, and nothing in
        // this screen clears that flag.
        if (state.submitted) {
            // The destination is read when the dialog action is clicked, using the state from the
            // most recent composition. MIXED forwards the current availableLines, OLDER_THAN_16
            // carries no data, and any other destination leaves the action without effect.
            createAlertDialog(onFinishDialog = {
                when (state.navigationDestination) {
                    NavigationDestination.MIXED -> {
                        viewModel.onEvent(
                            ConnectNBLLineRootEvent.Navigation.MixLines(state.availableLines)
                        )
                    }

                    NavigationDestination.OLDER_THAN_16 -> {
                        viewModel.onEvent(
                            ConnectNBLLineRootEvent.Navigation.OlderThan16
                        )
                    }

                    else -> { /* DO NOTHING */
                    }
                }
            })
        }

        TWBackTitleAppBar(title = "")

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            TWText(
                text = languageService.getFormattedString(R.string.str_nbl_sync_root_screen_subtitle),
                style = getBodyTextStyle(),
                modifier = Modifier.padding(
                    horizontal = literals.screenPadding, vertical = literals.contentSpacing
                )
            )

            TWText(
                text = languageService.getFormattedString(R.string.str_nbl_sync_lines_screen_caption),
                style = getCaptionTextStyle(),
                modifier = Modifier.padding(
                    start = literals.screenPadding,
                    end = literals.screenPadding,
                    bottom = values.margins.itemSpacing
                )
            )

            // Lines without an msisdn get no card, since the number is the key for every event and
            // for the checkbox map; a null availableLines list renders no cards at all.
            state.availableLines?.forEach { line ->
                line.msisdn?.let {
                    // The name and enabled values are seeded from the line the first time this
                    // slot composes and then survive recreation through saved state. Later changes
                    // to line.name or line.isEnabled in state do not reseed them, and slots are
                    // matched by their position in the loop.
                    val name = rememberSaveable { mutableStateOf(line.name ?: "") }
                    val enabled = rememberSaveable { mutableStateOf(line.isEnabled) }

                    // onNameChange and onEnabledStateChange write the saved local value before
                    // dispatching, so the card reflects input at once; onStateChange only
                    // dispatches.
                    OneLineItem(
                        line = line,
                        modifier = Modifier.padding(bottom = values.margins.itemSpacing),
                        name = name.value,
                        onNameChange = { newName ->
                            name.value = newName
                            viewModel.onEvent(
                                ConnectNBLLineRootEvent.OnUpdateFirstLastName(
                                    line.msisdn ?: "", newName
                                )
                            )
                        },
                        enabled = enabled.value,
                        onEnabledStateChange = { newEnabled ->
                            enabled.value = newEnabled
                            viewModel.onEvent(
                                ConnectNBLLineRootEvent.LineStateChanged(
                                    line.msisdn ?: "", newEnabled
                                )
                            )
                        },
                        onStateChange = { msisdn, status ->
                            viewModel.onEvent(
                                ConnectNBLLineRootEvent.LineStateChanged(
                                    msisdn, status
                                )
                            )
                        },
                        viewModel = viewModel,
                        state = state
                    )
                }
            }


            // info
            Row(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.sectionTop,
                    end = literals.horizontalPadding,
                    bottom = literals.sectionBottom
                )
            ) {
                Icon(
                    painter = painterResource(com.meldalio.tworld.resources.R.drawable.ic_info_icon_filled),
                    contentDescription = null,
                    modifier = Modifier.height(literals.iconSize).width(literals.iconSize),
                    tint = LocalTWTheme.current.currentColours.texts.primary,
                )

                Spacer(modifier = Modifier.width(literals.contentSpacing))

                TWText(
                    text = languageService.getFormattedString(R.string.str_nbl_sync_root_screen_info),
                    style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.primary)
                )
            }


            // next
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.str_nbl_sync_button_next),
                modifier = Modifier
                    .padding(
                        start = literals.contentSpacing,
                        top = literals.screenPadding,
                        end = literals.contentSpacing
                    )
                    .fillMaxWidth(),
                enabled = state.isNextButtonEnabled,
                onClick = {
                    languageService?.let { service ->
                        state.availableLines?.let {
                            // Sent only when availableLines is non-null, with the list exactly as
                            // it appears in the current state.
                            viewModel.onEvent(
                                ConnectNBLLineRootEvent.PostNBLSetup(
                                    context = context,
                                    languageService = service,
                                    updatedLineList = it
                                )
                            )
                        }
                        // determineNavigationDestination returns a state-to-state function that
                        // updateState applies. It is invoked right after the PostNBLSetup
                        // dispatch, and also when availableLines is null and nothing was posted.
                        viewModel.updateState { viewModel.determineNavigationDestination()(it) }
                    }
                })

        }

    }


}


/**
 * Renders one line's card. The checkbox value is read from viewModel.state rather than the state
 * parameter, keyed by msisdn (empty string when absent), and is false when the map has no entry.
 */
@Composable
fun OneLineItem(
    line: NBLLines,
    modifier: Modifier = Modifier,
    name: String,
    onNameChange: (String) -> Unit,
    enabled: Boolean,
    onEnabledStateChange: (Boolean) -> Unit,
    onStateChange: (String, Boolean) -> Unit,
    viewModel: ConnectNBLLineRootViewModel,
    state: ConnectNBLLineRootScreenState
) {

    // Holds the text shown in the date field; plain remember keeps it only while the card stays
    // composed, unlike the name and enabled values the caller saves.
    val selectedDate = remember { mutableStateOf("") }
    // Marks this card as the one whose date icon was tapped, so only it opens a dialog when the
    // shared isDatePickerDialogVisible flag is on.
    val datePickerRequested = remember { mutableStateOf(false) }
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    val isCheckboxChecked = viewModel.state.value.checkboxStates[line.msisdn.orEmpty()] ?: false

    TWCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = values.paddings.cardHorizontal)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(LocalTWValues.current.cards.cornerRadius)
            ),
    ) {

        Column(
            modifier = Modifier.padding(values.paddings.cardContent),
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing msisdn shows an empty label; the weight lets the number fill the
                // remaining width, keeping the switch at the end of the row.
                TWText(
                    text = line.msisdn?.let { formatPhoneNumber(it) } ?: "",
                    style = getSmallTextStyle(),
                    modifier = Modifier.weight(1f)
                )
                // Toggling calls onEnabledStateChange first, then onStateChange with the same
                // msisdn and value; with the root screen's callbacks, each of these sends a
                // LineStateChanged event.
                TWSwitch(
                    isChecked = enabled,
                    isEnabled = true,
                    onCheckedChange = { newEnabled ->
                        onEnabledStateChange(newEnabled)

                        onStateChange(
                            line.msisdn ?: "",
                            newEnabled
                        )
                    }
                )
            }

            TWText(
                text = "iPhone 15 Pro",
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.primary)
            )

            Spacer(modifier = Modifier.height(values.literals.contentSpacing))

            // name
            TWTextField(
                modifier = Modifier.fillMaxWidth(),
                text = line.name ?: "",
                textStyle = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.onSurface),
                onChange = {
                    viewModel.onEvent(
                        ConnectNBLLineRootEvent.OnUpdateFirstLastName(
                            line.msisdn ?: "", it
                        )
                    )
                },
                label = languageService.getFormattedString(R.string.str_nbl_sync_text_field_label),
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Person, contentDescription = null)
                },
                isLabelVisible = true
            )

            // date of birth
            if (state.isDateInputFieldVisible)
                // Typing updates only selectedDate, up to 40 characters, and sends nothing to the
                // view model; only a picked date also sends ChildStatusChanged. The label hides
                // once the field has text. When line.isChild is already known, the icon still
                // sends DisplayDatePicker, but the dialog block below is not composed.
                TWTextField(
                    modifier = Modifier.fillMaxWidth().padding(top = values.paddings.fieldTop),
                    text = selectedDate.value,
                    onChange = { value -> selectedDate.value = value },
                    label = languageService.getFormattedString(R.string.str_nbl_sync_text_field_date_label),
                    maxLength = 40,
                    isLabelVisible = selectedDate.value.isEmpty(),
                    trailingIcon = {
                        IconButton(onClick = {
                            datePickerRequested.value = true
                            viewModel.onEvent(ConnectNBLLineRootEvent.DisplayDatePicker())
                        }) {
                            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                        }
                    }
                )

            // whether the line's user is a child, if already known

            val isChild = line.isChild

            // isChild is a nullable Boolean: a known value shows a fixed title (child, or
            // constantly used line), and only null offers the date picker and the checkbox.
            if (isChild == true || isChild == false) {
                // child status known
                TWText(
                    text = if (isChild == true) languageService.getFormattedString(R.string.str_nbl_sync_text_field_checkbox_child_title)
                    else languageService.getFormattedString(R.string.str_nbl_sync_text_field_checkbox_constantly_used_line_title),
                    style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.primary)
                )

            } else if (isChild == null) {

                // Both conditions are needed: the state flag is shared by every card, while
                // datePickerRequested limits the dialog to the card that asked.
                if (state.isDatePickerDialogVisible && datePickerRequested.value) {
                    val context = LocalContext.current
                    // Keyed on Unit, the effect creates and shows one dialog each time this block
                    // enters composition. Dismissing clears datePickerRequested, so the block
                    // leaves composition and onDispose calls dismiss; the same path closes the
                    // dialog if the card itself leaves composition.
                    DisposableEffect(Unit) {
                        // The picker opens on today's date; DatePicker months are zero-based,
                        // hence monthValue - 1 here and month + 1 when building the LocalDate and
                        // the display text.
                        val dialog = DatePickerDialog(
                            context,
                            { _: DatePicker, year: Int, month: Int, day: Int ->
                                val selectedLocalDate = LocalDate.of(year, month + 1, day)
                                val currentDate = LocalDate.now()
                                // Period.between counts whole years from the chosen date to today:
                                // someone who turned 16 some months ago gives years 16, and
                                // someone who turned 17 yesterday gives 17.
                                val period = Period.between(selectedLocalDate, currentDate)
                                // The text is day/month/year without zero padding, so day 5 of
                                // zero-based month 2 in year Y shows as 5/3/Y.
                                selectedDate.value = "${day}/${month + 1}/$year"

                                // The test is inclusive, so an age of 16 or less in whole years
                                // counts as a child. selectedDate is set before ChildStatusChanged
                                // is sent for this line's msisdn.
                                val isChild = period.years <= 16
                                viewModel.onEvent(
                                    ConnectNBLLineRootEvent.ChildStatusChanged(
                                        line.msisdn ?: "",
                                        isChild
                                    )
                                )

                            },
                            Year.now().value,
                            MonthDay.now().monthValue - 1,
                            MonthDay.now().dayOfMonth
                        )
                        // Clearing the request on any dismissal, including after a date is set,
                        // keeps this card from showing the dialog again until its icon is tapped,
                        // even if isDatePickerDialogVisible stays true.
                        dialog.setOnDismissListener { datePickerRequested.value = false }
                        dialog.show()
                        onDispose { dialog.dismiss() }
                    }
                }

                // child checkbox
                Spacer(modifier = Modifier.height(values.literals.contentSpacing))
                // A checkbox change goes straight into view model state through
                // updateCheckboxState, a state-to-state function applied by updateState, rather
                // than through onEvent. The box shows the value read into isCheckboxChecked when
                // the card composed.
                TWCheckBox(
                    text = languageService.getFormattedString(R.string.str_nbl_sync_text_field_checkbox_child_title),
                    checked = isCheckboxChecked,
                    contentDescription = languageService.getFormattedString(R.string.str_nbl_sync_text_field_checkbox_child_title),
                    onCheckedChange = { value: Boolean ->
                        viewModel.updateState { viewModel.updateCheckboxState(value, line.msisdn ?: "")(it) }
                    }
                )
            }
        }
    }
}


/**
 * Shows the submission dialog with a title and one action label from the language service, and no
 * description or secondary action. Dismiss requests do nothing here, so the primary action, which
 * calls onFinishDialog, is the only way this code responds to the dialog.
 */
@Composable
fun createAlertDialog(onFinishDialog: () -> Unit) {
    val service = LocalLanguageService.current
    TWPrimaryDialog(
        title = service.getFormattedString(R.string.str_nbl_sync_dialog_mixed_lines_title),
        description = "",
        primaryAction = TMODialogAction(
            label = service.getFormattedString(R.string.str_nbl_sync_dialog_mixed_lines_text),
            onClick = {
                onFinishDialog.invoke()
            },
        ),
        secondaryAction = null,
        onDismissRequest = {

        },
    )
}
