/*
 * Renders the body of the report-caller bottom sheet: a description, one radio row per reporting
 * option, a checkbox and a submit button. Selection is not stored here. Each tap calls
 * onOptionSelected, and the highlight moves only when the owner recomposes this with a new
 * selectedOption. The checkbox writes directly into the shared isCheck state. The button's click
 * handler is a BottomSheetReportAction built from the current selection, the options, the Ref
 * holders, the call list and the UI state.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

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
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Ref

/**
 * The two Ref.ObjectRef holders are mutable boxes shared by reference with whoever built this
 * class, so values written into them are visible to that owner.
 */
internal class ShowBottomSheetContent(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val isCheck: MutableState<Boolean>,
    private val radioOptions: List<String>,
    private val selectedOption: String,
    private val onOptionSelected: (String) -> Unit,
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val selectedRadioOptions: Ref.ObjectRef<String>,
    private val callerToBeReported: Ref.ObjectRef<String>,
    private val recentActivityList: List<CallLogModelWithProfilePic>,
    private val uiState: ShowCallActivityState,
) {
    @Composable
    operator fun invoke() {
        // Outer and button paddings are read from the LocalTWValues composition local, while the
        // option padding uses the injected values. The two can differ if the constructor receives
        // values other than the current local.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = LocalTWValues.current.paddings.content),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same localized sentence serves as both the visible text and the content
            // description, so both read the same resource.
            TWText(
                text = languageService.getFormattedString(R.string.scam_shield_report_caller_bottom_sheet_description),
                modifier =
                    Modifier.fillMaxWidth().padding(
                        start = LocalTWValues.current.literals.sheetStart,
                    ).semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.scam_shield_report_caller_bottom_sheet_description),
                        testTag = "scam_shield_call_detail_report_caller_bottom_sheet_description",
                    ),
                style = overlineTextStyle,
                color = LocalTWTheme.current.currentColours().text.primary,
            )
            Column(
                modifier =
                    Modifier.padding(
                        start = values.literals.optionsStart,
                        top = values.paddings.content,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One row is drawn per entry, in list order. An empty list shows no rows.
                // Selection is decided by string equality, so duplicate entries would all appear
                // selected at once.
                radioOptions.forEach { option ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = option == selectedOption,
                                    onClick = { onOptionSelected(option) },
                                ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The row's selectable and the radio button both report the same option,
                        // so tapping either one has the same effect.
                        TWRadioButton(
                            label = option,
                            onClick = { onOptionSelected(option) },
                            selected = option == selectedOption,
                        )
                    }
                }
            }
            // checked reads isCheck.value, so changes made from outside also redraw the box. Its
            // starting state is whatever the owner created, for example true when it comes from
            // ShowBottomSheetIsCheck.
            TWCheckBox(
                text = languageService.getFormattedString(R.string.scam_shield_count_fraud_cases_message),
                modifier =
                    Modifier.padding(
                        start = LocalTWValues.current.literals.checkboxStart,
                    ).semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.scam_shield_count_fraud_cases_message),
                        testTag = "scam_shield_call_detail_report_caller_bottom_sheet_checkbox",
                    ),
                checked = isCheck.value,
                onCheckedChange = { checked -> isCheck.value = checked },
            )
            // A new action is built on each composition with the selectedOption of that moment.
            // For example, with options A and B and A selected, the button carries A until a
            // recomposition passes B.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.scam_shield_report_caller_bottom_sheet_button_text),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalTWValues.current.literals.sheetStart,
                            end = LocalTWValues.current.literals.buttonEnd,
                        ).semanticModifier(
                            testTag = "scam_shield_call_detail_report_caller_bottom_sheet_button",
                        ),
                onClick =
                    BottomSheetReportAction(
                        handleAction = handleAction,
                        selectedOption = selectedOption,
                        radioOptions = radioOptions,
                        selectedRadioOptions = selectedRadioOptions,
                        callerToBeReported = callerToBeReported,
                        recentActivityList = recentActivityList,
                        uiState = uiState,
                    ),
            )
        }
    }
}
