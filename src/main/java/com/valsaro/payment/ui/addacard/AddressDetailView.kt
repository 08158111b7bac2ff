/*
 * Renders the address section of the add-card form: a dropdown, apartment and city fields, then
 * one row holding a state spinner and a zip code field. Each field takes its label, value and
 * error text from AddACardState and sends edits, selections and focus loss back as AddACardEvent
 * values through onEvent. Apart from the spinner's selected index, the view holds no form data of
 * its own, so what it shows comes from the state the caller passes back in.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.valsaro.payment.extensions.autofill
import com.valsaro.payment.reusables.onFocusLoss

@Composable
fun AddressDetailView(state: AddACardState, onEvent: (AddACardEvent) -> Unit) {
    AddressDropdownMenu(state = state, onEvent = onEvent)
    // The apartment and city fields use ImeAction.Next so the keyboard action moves on to the next
    // input.
    TWTmoTextField(
        label = state.apartmentLabel,
        text = state.apartment,
        onChange = {
            onEvent(AddACardEvent.OnApartmentChanged(it))
        },
        modifier = Modifier
            .padding(top = TWValues.literals.fieldSpacing)
            .onFocusLoss {
                onEvent(AddACardEvent.OnApartmentFocusChanged)
            },
        errorMessage = state.apartmentError,
        options = KeyboardOptions(imeAction = ImeAction.Next)
    )
    TWTmoTextField(
        label = state.cityLabel,
        text = state.city,
        onChange = {
            onEvent(AddACardEvent.OnCityChanged(it))
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusLoss {
                onEvent(AddACardEvent.OnCityFocusChanged)
            }
            .padding(top = TWValues.literals.fieldSpacing),
        errorMessage = state.cityError,
        options = KeyboardOptions(imeAction = ImeAction.Next)
    )
    // The state spinner and zip field each take weight 1f, so they split the row's width evenly.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TWValues.literals.fieldSpacing),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index starts at 0 and is remembered across recompositions, so if state.state is not
        // one of stateCodes (for example before any choice), the spinner keeps showing the first
        // code or the last index picked.
        val selectedIndex = remember {
            mutableIntStateOf(0)
        }
        // indexOf returns -1 for a missing code, and the contains check keeps that -1 out of
        // preselectedIndex; for example, a state of "TX" at position 3 in stateCodes sets the
        // index to 3.
        if (state.stateCodes.contains(state.state)) {
            selectedIndex.intValue = state.stateCodes.indexOf(state.state)
        }
        // On selection, the index is stored locally before the event is sent, so the spinner shows
        // the choice at once, and the event carries the code at that index.
        TWSpinnerWithLabel(
            label = state.stateLabel,
            options = state.stateCodes,
            preselectedIndex = selectedIndex.intValue,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top)
                .padding(end = LocalTWValues.current.paddings.itemSpacing)
                .onFocusLoss {
                    onEvent(AddACardEvent.OnStateFocusChanged)
                }
                .autofill(listOf(AutofillType.AddressRegion)) { },
            onSelectionChanged = {
                selectedIndex.intValue = it
                onEvent(AddACardEvent.OnStateSelected(state.stateCodes[selectedIndex.intValue]))
            },
            errorMessage = state.stateError

        )
        // The zip field is the last input, so it uses ImeAction.Done, a number keyboard with no
        // autocorrect, and a maxLength of 5.
        TWTmoTextField(
            label = state.zipCodeLabel,
            text = state.zipCode,
            onChange = {
                onEvent(AddACardEvent.OnZipcodeChanged(it))
            },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top)
                .padding(start = LocalTWValues.current.paddings.itemSpacing)
                .onFocusLoss {
                    onEvent(AddACardEvent.OnZipcodeFocusChanged)
                }
                .width(TWValues.literals.compactFieldWidth)
                .autofill(listOf(AutofillType.PostalCode)) { },
            errorMessage = state.zipcodeError,
            maxLength = 5,
            options = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }

}
