/*
 * Shows a modal bottom sheet where the user picks a carrier from state.carriers, enters a
 * five-digit zip code and saves both through onEvent. CarrierSelectionBottomSheet works out the
 * initial spinner index from the saved statsModel and hosts NetworkPassCarrierInputScreen. That
 * screen keeps the selected index and the zip text in remembered local state, seeded from that
 * index and the saved zip. The save button sends both values as OnUpdateInformationSave, and
 * closing the sheet goes only through onDismissRequest.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassStatsEvent
import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassStatsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CarrierSelectionBottomSheet(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    onDismissRequest: () -> Unit,
    ) {

    // skipPartiallyExpanded opens the sheet at full height, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val statsModel = state.statsModel
    // If carriers are ["A","B","C"] and the saved provider is "C", the index is 2. A provider
    // missing from the list gives -1, which becomes 0, and a null model or provider also gives 0.
    val preSelectedIndex = statsModel?.serviceProviderName?.let {
        state.carriers.indexOf(it).takeIf { i -> i >= 0 } ?: 0
    } ?:
    run {
        0
    }

    ModalBottomSheet(onDismissRequest = { onDismissRequest() }, sheetState = sheetState) {
        // preSelectedIndex only seeds remembered state inside the screen, so a later change to it
        // while the sheet stays open does not move the spinner.
        NetworkPassCarrierInputScreen(state, onEvent, preSelectedIndex)
    }
}

@Composable
fun NetworkPassCarrierInputScreen(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    preSelectedIndex: Int,
) {
        val strLocalization = LocalLanguageService.current
        // remember has no keys, so both initial values are read once when the screen enters
        // composition, and later updates to state.statsModel do not overwrite what the user typed.
        var zipInput by remember { mutableStateOf(state.statsModel?.zipCode ?: "") }
        var selectedIndex by remember { mutableIntStateOf(preSelectedIndex) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours.screenBackground.surfaceColor)
                .padding(LocalTWValues.current.paddings.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWSpinner(
                label = strLocalization.getFormattedString(R.string.network_pass_spinner_hint),
                modifier = Modifier.fillMaxWidth(),
                preselectedIndex = selectedIndex,
                options = state.carriers,
            ) { newSelectedIndex ->
                selectedIndex = newSelectedIndex
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.default))

            TWTmoTextField(
                label = strLocalization.getFormattedString(R.string.network_pass_zip_hint),
                text = zipInput,
                onChange = { newValue ->
                    if (newValue.length <= 5 && TextUtils.isDigitsOnly(newValue)) {
                        zipInput = newValue
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                maxLength = 5,
                supportingText = (if (zipInput.length >5 || !TextUtils.isDigitsOnly(zipInput)) strLocalization.getFormattedString(R.string.network_pass_invalid_zip) else ""),
                singleLine = true,
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
            )

            // The weighted spacer takes the leftover height of the full-size column, pushing the
            // button to the bottom of the sheet.
            Spacer(modifier = Modifier.weight(1f))

            // If the saved zip is "10001" with carrier "B", the button stays disabled while both
            // still match. Changing either the zip or the carrier enables it, and a four-digit zip
            // such as "1000" disables it again.
            TMOPrimaryButton(
                text = strLocalization.getFormattedString(R.string.network_pass_update_carrier),
                onClick = {
                    onEvent(
                        NetworkPassStatsEvent.OnUpdateInformationSave(
                            state.carriers[selectedIndex],
                            zipInput
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth(),
                // Enabled only for a complete zip code that differs from the saved zip or carrier
                enabled = zipInput.length == 5 && state.carriers.isNotEmpty() && !(zipInput == state.statsModel?.zipCode && state.carriers[selectedIndex] == state.statsModel?.serviceProviderName),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.horizontal))
        }

}
