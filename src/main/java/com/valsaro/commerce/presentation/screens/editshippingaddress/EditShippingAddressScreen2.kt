/*
 * Shows the edit-shipping-address form in a full-size scaffold, with an optional banner above it,
 * and routes every form event into the view model. The handler reads viewModel.state when each
 * event arrives, while the form draws from the uiState passed in. Text changes go to the update
 * setters, and focus changes re-run that field's error check on its current value. "Use This
 * Address" validates in stages and, only if every stage passes, builds a VerifyAddressRequest and
 * hands it with a navigation callback to getVerifyAddress.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnAddressChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnAddressFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnApartmentChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnApartmentFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnCityChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnCityFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnCloseError
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnFirstNameChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnFirstNameFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnLastNameChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnLastNameFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnNotesAddressChange
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnOpenCloseDropdown
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnStateFocusChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnStateSelected
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnUpdateAddressFields
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnUseThisAddress
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnZipcodeChanged
import com.valsaro.commerce.presentation.screens.editshippingaddress.EditShippingAddressEvent.OnZipcodeFocusChanged

/**
 * Scaffold of the Edit Shipping Address screen: an optional error banner above the address form.
 */
internal object EditShippingAddressScreen2 {

    @Composable
    operator fun invoke(
        viewModel: EditShippingAddressViewModel,
        uiState: State<EditShippingState>,
        optionalErrorBanner: (@Composable () -> Unit)? = null
    ) {
        // The scaffold's second argument is an empty lambda, so that slot does nothing here.
        TWScaffold(Modifier.fillMaxSize(1.0f), {}) {
            // With the constant key Unit, editShippingAddressEffect runs once each time this
            // enters composition, not on every recomposition.
            LaunchedEffect(key1 = Unit) {
                viewModel.editShippingAddressEffect()
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the banner is null nothing is drawn, and the form starts at the top of the
                // column.
                optionalErrorBanner?.invoke()
                // The state is read inside the lambda, so each event sees the view model's values
                // at the time of the event, not values captured at composition.
                EditAddressContent(onEvent = { event ->
                    val state = viewModel.state
                    if (event is OnUseThisAddress) {
                        // The tap is logged before any validation, so it is recorded even when the
                        // address is rejected.
                        viewModel.logScreenButtonInteraction("Use This Address", "Use Shipping Address Click")
                        // Any error shown from an earlier attempt is hidden before the new checks
                        // run.
                        viewModel.updateUiState { it.copy(showError = false) }
                        var validate = true
                        // The checks are an else-if chain, so one tap flags at most one group.
                        // With an empty first name and an empty city, only the name errors are
                        // set, and the city error waits for the next tap. Both name checks run
                        // even if only one name is empty.
                        if (state.value.firstName.isEmpty() || state.value.lastName.isEmpty()) {
                            viewModel.updateFirstNameError(state.value.firstName)
                            viewModel.updateLastNameError(state.value.lastName)
                            validate = false
                        } else if (state.value.address.isEmpty() || state.value.city.isEmpty() || state.value.state.isEmpty() || state.value.zipcode.isEmpty()) {
                            // All four address error checks run together, so every empty field in
                            // this group is flagged at once.
                            viewModel.updateAddressError(state.value.address)
                            viewModel.updateCityError(state.value.city)
                            viewModel.updateStateError(state.value.state)
                            viewModel.updateZipCodeError(state.value.zipcode)
                            validate = false
                        } else if (state.value.address.equals(
                                "PO",
                                true
                            ) || state.value.address.equals(
                                "P O",
                                true
                            ) || state.value.address.equals(
                                "P.O",
                                true
                            ) || state.value.address.equals("P.O.", true) || state.value.address.equals(
                                "P O Box",
                                true
                            ) || state.value.address.equals(
                                "Post Box",
                                true
                            ) || state.value.address.equals("PO Box", true)
                        ) {
                            // The whole address must equal one of these strings, ignoring case, to
                            // reach this branch.
                            viewModel.validateErrors()
                            validate = false
                        }
                        // Reached only if no branch above set the flag to false, so
                        // getVerifyAddress is never called with an empty required field.
                        if (validate) {
                            // Handed to getVerifyAddress: a verified address goes on to the
                            // review of the saved address, with the cart's ids.
                            val callback = {
                                viewModel.updateUiState { it.copy(isAddressVerified = true) }
                                viewModel.navigationManager.navigate(
                                    "verify_shipping_address?EXT_CART_ID=" + state.value.extCartId + "LINE_ID=" + state.value.lineId
                                )
                            }
                            // Names are checked but not sent; only the address fields and notes go
                            // into the request.
                            val addRequest = VerifyAddressRequest(
                                state.value.address,
                                state.value.apartment,
                                state.value.city,
                                state.value.state,
                                state.value.zipcode,
                                notes = state.value.notes
                            )
                            // The callback marks the address verified and then navigates, so the
                            // flag is set before the next screen opens.
                            viewModel.getVerifyAddress(addRequest, callback)
                        }
                    } else if (event is OnOpenCloseDropdown) {
                        // Closes the suggestion dropdown; null with false is the closed form used
                        // elsewhere in this handler.
                        viewModel.openCloseDropdown(null, false)
                    } else if (event is OnAddressChanged && event.address != null) {
                        // The dropdown is opened with the typed text before the address is stored.
                        // A null address matches no branch and is ignored.
                        event.address.let { address ->
                            viewModel.openCloseDropdown(address, true)
                            viewModel.updateAddress(address)
                        }
                    } else if (event is OnFirstNameChanged) {
                        // Names and zipcode are passed on as given, without the null filter used
                        // for address, apartment, city and state.
                        viewModel.updateFirstName(event.updatedText)
                    } else if (event is OnLastNameChanged) {
                        viewModel.updateLastName(event.updatedText)
                    } else if (event is OnApartmentChanged && event.aptAddress != null) {
                        // A null apartment is dropped here, so clearing it relies on the event
                        // carrying an empty string.
                        event.aptAddress.let { apartmentAddress ->
                            viewModel.updateAptAddress(apartmentAddress)
                        }
                    } else if (event is OnCityChanged && event.city != null) {
                        event.city.let { city ->
                            viewModel.updateCity(city)
                        }
                    } else if (event is OnStateSelected && event.state != null) {
                        // Update state information
                        event.state.let { eventState ->
                            viewModel.updateState(eventState)
                        }
                    } else if (event is OnZipcodeChanged) {
                        // The zipcode is stored without any format check here; its error is
                        // evaluated on focus change or on submit.
                        viewModel.updateZipCode(event.updatedText)
                    } else if (event is OnFirstNameFocusChanged) {
                        // Each focus event re-checks only its own field, using the value already
                        // in state rather than anything carried by the event.
                        viewModel.updateFirstNameError(state.value.firstName)
                    } else if (event is OnLastNameFocusChanged) {
                        viewModel.updateLastNameError(state.value.lastName)
                    } else if (event is OnAddressFocusChanged) {
                        viewModel.updateAddressError(state.value.address)
                    } else if (event is OnApartmentFocusChanged) {
                        viewModel.updateAptAddressError(state.value.apartment)
                    } else if (event is OnCityFocusChanged) {
                        viewModel.updateCityError(state.value.city)
                    } else if (event is OnStateFocusChanged) {
                        viewModel.updateStateError(state.value.state)
                    } else if (event is OnZipcodeFocusChanged) {
                        viewModel.updateZipCodeError(state.value.zipcode)
                    } else if (event is OnUpdateAddressFields) {
                        // A null suggestion list makes this a no-op.
                        state.value.geocodersList?.let {
                            // Every entry whose id matches is applied, so with duplicate ids the
                            // last match wins. Each match fills street, city, zipcode and state
                            // and closes the dropdown.
                            for (tempVal in it) {
                                if (tempVal.id == event.id) {
                                    // Street1 replaces the address, but the apartment field is
                                    // left as it was.
                                    viewModel.updateAddress(tempVal.meta.street1)
                                    viewModel.updateCity(tempVal.meta.city)
                                    viewModel.updateZipCode(tempVal.meta.zipCode)
                                    viewModel.updateState(tempVal.meta.state)
                                    viewModel.openCloseDropdown(null, false)
                                }
                            }
                        }
                    } else if (event is OnNotesAddressChange) {
                        // A null note is stored as an empty string, so notes are never null in
                        // state.
                        viewModel.updateNotes(event.notes.orEmpty())
                    } else if (event is OnCloseError) {
                        // Only hides the banner flag; field errors set by validation stay as they
                        // are.
                        viewModel.updateUiState { it.copy(showError = false) }
                    }
                }, uiState = uiState.value)
            }
        }
    }
}
