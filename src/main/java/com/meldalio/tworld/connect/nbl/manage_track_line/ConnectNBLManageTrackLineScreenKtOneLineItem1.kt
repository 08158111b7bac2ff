/*
 * Renders one row for a line: its number with an on/off switch, a fixed type caption, a name
 * field, a porting checkbox or read-only text, and, when the checkbox is checked, a date field
 * backed by a picker dialog. The caller owns enabled, isChild and name and hears of changes only
 * through callbacks, so these controls change only when the caller passes new values back. Only
 * the date text and the dialog flag are kept here.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * isChild and enabled come from the caller rather than from line, so the caller can hold edits
 * that line does not yet have; line.isChild only decides which porting control is shown.
 */
@Composable
internal fun OneLineItem(
    line: NBLLinesNew,
    onEnabledStateChange: (Boolean) -> Unit,
    isChild: Boolean?,
    enabled: Boolean,
    isChildStateChange: (Boolean) -> Unit,
    mobStateChange: (String) -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
) {
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // Both values are remembered per item, so they survive recomposition but reset to false and
    // empty when the item leaves composition; selectedDate is never seeded from line.
    var showDatePicker by remember { mutableStateOf(false) }
    var selectedDate by remember { mutableStateOf("") }

    Row(
        modifier = Modifier.padding(horizontal = values.paddings.extraLarge, vertical = values.paddings.extraLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TWText(
                    text = line.msisdn.orEmpty(),
                    style = getCaptionAltTextStyle(),
                )
                // The weighted spacer with fill true takes all width left in the row, pushing the
                // switch to the far end.
                Spacer(modifier = Modifier.weight(1f, true))

                // The switch shows the caller's enabled value and only reports toggles, so it
                // stays put until the caller recomposes with a new value; the same flag also locks
                // the name, checkbox and date fields below.
                TWSwitch(
                    isChecked = enabled,
                    isEnabled = true,
                    onCheckedChange = onEnabledStateChange,
                )
            }

            TWText(
                text = "Unknown Type",
                style = getOverlineTextStyle(),
            )

            // The name field is controlled by the caller's name; the leading slot shows a
            // hint-coloured label only while name is blank, so it disappears after the first
            // non-space character.
            TWTextField(
                label = getFormattedString(languageService, R.string.connect_nbl_phone_number_your_name_placeholder),
                text = name,
                onChange = onNameChange,
                leadingIcon = {
                    if (name.isBlank()) {
                        TWText(
                            text = getFormattedString(languageService, R.string.connect_nbl_phone_number_your_name_label),
                            style = getLabelTextStyle(),
                            color = LocalTWTheme.current.currentColours.text.hint,
                        )
                    }
                },
                modifier = Modifier
                    .padding(top = LocalTWValues.current.paddings.large)
                    .fillMaxWidth(),
                enabled = enabled,
            )

            // A line whose isChild is null gets an editable checkbox driven by the caller's
            // isChild, with null shown as unchecked; any set value gets read-only text instead.
            if (line.isChild == null) {
                TWCheckBox(
                    checked = isChild ?: false,
                    onCheckedChange = isChildStateChange,
                    label = getFormattedString(languageService, R.string.connect_nbl_phone_number_stop_new_porting),
                    subText = getFormattedString(
                        LocalLanguageService.current,
                        if (isChild == true) R.string.connect_nbl_tooltip_stop_new_porting_yes else R.string.connect_nbl_tooltip_stop_new_porting_no,
                    ),
                    contentDescription = if (isChild == true) {
                        LocalLanguageService.current?.getTranslationWithArgs(R.string.connect_nbl_tooltip_desc_yes, getFormattedString(LocalLanguageService.current, R.string.connect_nbl_phone_number_stop_new_porting)).toString()
                    } else {
                        LocalLanguageService.current?.getTranslationWithArgs(R.string.connect_nbl_tooltip_desc_no, getFormattedString(LocalLanguageService.current, R.string.connect_nbl_phone_number_stop_new_porting)).toString()
                    },
                    enabled = enabled,
                )
            } else {
                // This text reads the caller's isChild, not line.isChild: true shows the porting
                // label, false or null shows the stop-line label.
                TWText(
                    text = if (isChild == true) getFormattedString(languageService, R.string.connect_nbl_phone_number_stop_new_porting) else getFormattedString(languageService, R.string.connect_nbl_full_screen_terms_checkbox_stop_line),
                    style = getOverlineTextStyle(),
                    modifier = Modifier.padding(top = LocalTWValues.current.paddings.small, bottom = LocalTWValues.current.paddings.small),
                    color = LocalTWTheme.current.currentColours.text.primary,
                )
            }

            // The date field appears only for an editable line whose checkbox is checked;
            // unchecking removes it but keeps selectedDate, so the old value returns on
            // re-checking.
            if (line.isChild == null && isChild == true) {
                TWTextField(
                    label = getFormattedString(languageService, R.string.connect_nbl_phone_number_mob),
                    text = selectedDate,
                    onChange = {
                        selectedDate = it
                        mobStateChange(it)
                    },
                    modifier = Modifier
                        .padding(top = LocalTWValues.current.paddings.small)
                        .fillMaxWidth(),
                    enabled = enabled,
                    trailingIcon = {
                        IconButton(onClick = {
                            if (line.isChild == null) showDatePicker = true
                        }) {
                            Icon(
                                imageVector = Icons.Default.DateRange,
                                contentDescription = null,
                            )
                        }
                    },
                )
            }
            // The dialog stays shown until a pick or a dismiss clears the flag.
            if (showDatePicker) {
                // A picked date overwrites any typed text and is sent as day/month/year without
                // zero padding, so day 7 is written as 7, not 07; the flag is then cleared to
                // close the dialog.
                CreateDatePickerDialog(
                    onDateSelected = { year, month, day ->
                        selectedDate = "$day/$month/$year" // Format the date; month is already 1-based
                        mobStateChange(selectedDate)
                        showDatePicker = false // Close the dialog
                    },
                    onDismiss = { showDatePicker = false }
                )
            }
        }
    }
}
