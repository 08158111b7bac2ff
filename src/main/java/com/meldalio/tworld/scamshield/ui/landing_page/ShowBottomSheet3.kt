/*
 * Builds the body of a report-caller bottom sheet: a title, a radio list of options, a checkbox
 * and a primary button. Radio taps go back to the caller through onOptionSelected, and checkbox
 * taps change the caller-owned isCheck state. The button packs the current selection, the option
 * list, both Ref holders, the merged call log and uiState into a ReportUnregisteredPhoneNumber
 * event and passes it to handleAction. Nothing is decided here; all state lives in the constructor
 * arguments.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.radio.TWRadio
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.descriptionTextStyle
import com.meldalio.tworld.reusables.utils.withSemantics
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Ref

/**
 * selectedOption is a plain String fixed at construction, so the highlighted radio only moves when
 * the caller builds a new instance with the updated value after onOptionSelected runs.
 * selectedRadioOptions and callerToBeReported are mutable Ref boxes passed through unchanged, so
 * code handling the event can write into them and the caller sees the change.
 */
internal class ShowBottomSheet3(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val isCheck: MutableState<Boolean>,
    private val radioOptions: List<String>,
    private val selectedOption: String,
    private val onOptionSelected: (String) -> Unit,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val selectedRadioOptions: Ref.ObjectRef<String>,
    private val callerToBeReported: Ref.ObjectRef<String>,
    private val mergedCallLogList: List<CallLogModelWithProfilePic>,
    private val uiState: ScamShieldLandingPageState
) {
    @Composable
    operator fun invoke() {
        // Only the title, radios and checkbox live in this column. The primary button is emitted
        // after it, so where the button lands depends on the layout that calls invoke.
        Column(
            Modifier
                .fillMaxWidth(1f)
                .padding(start = LocalTWValues.current.spacings.regular),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TMText(
                modifier = withSemantics(
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = LocalTWValues.current.paddings.contentStart
                        ),
                    languageService.getFormattedString(
                        R.string.scam_shield_call_detail_scammer_number_report_caller_bottom_sheet_title,
                    ), testTag = "scam_shield_call_detail_report_caller_bottom_sheet_description"
                ),
                text = languageService.getFormattedString(
                    R.string.scam_shield_call_detail_scammer_number_report_caller_bottom_sheet_title
                ),
                style = descriptionTextStyle(),
                color = LocalThemeHolder.current.colours().textColours.primary,
            )
            Column(
                modifier = Modifier
                    .padding(start = values.paddings.optionsStart, top = values.spacings.regular),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // One row is drawn per entry. With an empty list no rows appear, but the title,
                // checkbox and button still show. Selection is compared by string value, so
                // duplicate entries would all appear selected together.
                radioOptions.forEach { option ->
                    Row(
                        Modifier
                            .fillMaxWidth(1f)
                            .selectable(
                                selected = option == selectedOption,
                                onClick = {
                                    onOptionSelected(option)
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both the row, through selectable, and the radio itself route taps to
                        // onOptionSelected, so a tap anywhere on the row selects the option.
                        TWRadio(
                            selected = option == selectedOption,
                            text = option,
                            description = "",
                            onClick = {
                                onOptionSelected(option)
                            },
                        )
                    }
                }
            }
            // The callback ignores the value it receives and simply negates isCheck. Because
            // checked reads that same state, each tap toggles the box. The state belongs to the
            // caller, so the value persists only as long as the caller keeps that MutableState.
            TWCheckBox(
                text = languageService.getFormattedString(
                    R.string.scam_shield_call_detail_scammer_number_report_caller_bottom_sheet_checkbox,
                ),
                modifier = withSemantics(
                    Modifier.padding(
                        start = LocalTWValues.current.paddings.checkboxStart
                    ), languageService.getFormattedString(
                        R.string.scam_shield_call_detail_scammer_number_report_caller_bottom_sheet_checkbox,
                    ), testTag = "scam_shield_call_detail_report_caller_bottom_sheet_checkbox"
                ),
                checked = isCheck.value,
                onCheckedChange = {
                    isCheck.value = !isCheck.value
                },
            )
        }
        // A click sends selectedOption as phoneNumber, along with the full option list and both
        // Ref holders. Nothing here reads isCheck or dismisses the sheet.
        TWPrimaryButton(
            text = languageService.getFormattedString(
                R.string.scam_shield_call_detail_scammer_number_report_caller_bottom_sheet_call_your_view
            ),
            modifier = withSemantics(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = LocalTWValues.current.paddings.contentStart,
                        end = LocalTWValues.current.paddings.contentEnd
                    ), testTag = "scam_shield_call_detail_report_caller_bottom_sheet_button"
            ),
            onClick = {
                handleAction(
                    ScamShieldLandingPageEvent.ReportUnregisteredPhoneNumber(
                        phoneNumber = selectedOption,
                        list = radioOptions,
                        selectedRadioOptions = selectedRadioOptions,
                        callerToBeReported = callerToBeReported,
                        mergedCallLogList = mergedCallLogList,
                        uiState = uiState
                    )
                )
            }
        )
    }


}
