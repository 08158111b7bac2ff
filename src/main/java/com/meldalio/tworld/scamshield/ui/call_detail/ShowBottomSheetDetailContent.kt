/*
 * Draws the body of the report-caller bottom sheet: a description, a radio list built from
 * radioOptions, a checkbox, and a report button. The selected option is a constructor value and is
 * only compared here. Taps go out through onOptionSelected, and the caller must build this object
 * again with the new selectedOption for the highlight to move. The checkbox writes straight into
 * the shared isCheck state. The button's action gets the same option list, selection, Ref box and
 * number, and resolves the report value at click time.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Ref

/**
 * Holds no Compose state of its own. Everything it shows or changes comes from the caller, so each
 * new instance reflects only what it was given.
 */
class ShowBottomSheetDetailContent(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val isCheck: MutableState<Boolean>,
    private val radioOptions: List<String>,
    private val selectedOption: String,
    private val onOptionSelected: (String) -> Unit,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val selectedRadioOptions: Ref.ObjectRef<String>,
    private val userNumber: String
) {
    @Composable
    operator fun invoke() {
        // The outer padding and most inner paddings come from LocalTWValues.current, but the
        // options column uses the injected values. Changing one source does not move both.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalTWValues.current.paddings.sheetPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same localized string is both the visible text and the argument to
            // semanticModifier, and the tag matches the resource name.
            TWText(
                text = getFormattedString(
                    languageService,
                    R.string.scam_shield_call_detail_report_caller_bottom_sheet_description
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = LocalTWValues.current.literals.contentStartPadding)
                    .semanticModifier(
                        getFormattedString(
                            languageService,
                            R.string.scam_shield_call_detail_report_caller_bottom_sheet_description
                        ),
                        tag = "scam_shield_call_detail_report_caller_bottom_sheet_description"
                    ),
                style = getFootnoteTextStyle(),
                color = LocalTWTheme.current.colors.textColors.primary
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = values.literals.optionsStartPadding,
                        top = values.paddings.sheetPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row per label, in list order. A label equal to selectedOption is drawn as
                // selected, and duplicate labels would all be selected together.
                radioOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = option == selectedOption,
                                onClick = remember(onOptionSelected, option) { { onOptionSelected(option) } }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val selected = option == selectedOption
                        // Remembered separately from the row's lambda, with the same keys, so both
                        // lambdas call onOptionSelected(option) with the same label.
                        val onClick = remember(onOptionSelected, option) { { onOptionSelected(option) } }
                        TWRadioButton(
                            selected = selected,
                            onClick = onClick,
                            label = option,
                            body = ""
                        )
                    }
                }
            }
            // Checked state reads and writes isCheck.value directly. The remembered setter is
            // keyed on the state object, so swapping in a new state gives a new setter.
            TWCheckBox(
                label = getFormattedString(
                    languageService,
                    R.string.scam_shield_call_detail_report_caller_bottom_sheet_checkbox
                ),
                modifier = Modifier
                    .padding(start = LocalTWValues.current.literals.checkboxStartPadding)
                    .semanticModifier(
                        getFormattedString(
                            languageService,
                            R.string.scam_shield_call_detail_report_caller_bottom_sheet_checkbox
                        ),
                        tag = "scam_shield_call_detail_report_caller_bottom_sheet_checkbox"
                    ),
                checked = isCheck.value,
                onCheckedChange = remember(isCheck) { { isCheck.value = it } }
            )
            // A new action object is created on each composition and takes the selectedOption of
            // this instance. The report therefore always uses the selection the sheet is currently
            // showing.
            TWPrimaryButton(
                text = getFormattedString(
                    languageService,
                    R.string.scam_shield_call_detail_report_caller_bottom_sheet_button
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.literals.contentStartPadding,
                        end = LocalTWValues.current.literals.buttonEndPadding
                    )
                    .semanticModifier(
                        tag = "scam_shield_call_detail_report_caller_bottom_sheet_button"
                    ),
                onClick = ReportCallerButtonAction(
                    handleAction,
                    selectedOption,
                    radioOptions,
                    selectedRadioOptions,
                    userNumber
                )
            )
        }
    }
}
