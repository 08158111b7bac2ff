/*
 * Turns each AddACardEvent into changes on the AddACardViewModel. Most events apply a state change
 * through reduce. Events for typing into a field store the new value. Events for a field's focus
 * change read the field's current value and recompute that field's error. OnContinueClicked
 * recomputes every field error, checks the whole form, and only when the form is valid starts the
 * save or card check in viewModelScope. Analytics calls run in their own coroutines on
 * Dispatchers.IO and are not ordered against the save, delete or card check they go with.
 */
package com.valsaro.payment.ui.addacard

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.ExpirationDateMask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.text.AnnotatedString

/**
 * Event handler
 */
internal fun AddACardViewModel.onEvent(event: AddACardEvent) {
    when (event) {
        is AddACardEvent.OnBackClicked -> {
            navigator.navigateBack()
        }

        is AddACardEvent.OnContinueClicked -> {
            // In the update flow the update sheet is shown before the form is checked. A number
            // that still holds "*" is the stored masked number, so only the CVV goes in the update
            // payload. A number the user has retyped sends ALL.
            if (uiState.value.isUpdateFlow) {
                if (uiState.value.cardNumber.contains("*")) {
                    reduce { copy(updateVisible = true, updatePayload = UpdatePayload.CVV) }
                } else {
                    reduce { copy(updateVisible = true, updatePayload = UpdatePayload.ALL) }
                }
            }
            // Update input error here
            uiState.value.let { value ->
                if (paymentFlowManager.captureConfig.shouldShowFirstLastName) {
                    // The error fields follow the layout the form uses. It is either separate
                    // first and last names or one name-on-card field. Each update reads the
                    // snapshot `value`, which was taken before the first reduce.
                    reduce { updateFirstNameError(value.firstName) }
                    reduce { updateLastNameError(value.lastName) }
                } else {
                    reduce { updateNameOnCardError(value.nameOnCard) }
                }
                // Runs the card number through updateCardNumber along with the type that
                // cardTypeOf works out from that number, the same as on losing focus.
                updateCardNumber(value.cardNumber, AddACardViewModel.cardTypeOf(value.cardNumber))
                updateExpiry(value.expiryDate)
                reduce { updateCVVError(value.cvv) }
                reduce { updateZipCodeError(value.zipCode) }
                // The nickname is checked only when the field is shown.
                if (value.shouldShowNickName) {
                    reduce { updateNickNameError(value.nickName) }
                }
            }

            // Validation inputs
            val isFormValid =
                if (paymentFlowManager.captureConfig.paymentSDKMode is PaymentFlow.AAL || paymentFlowManager.captureConfig.paymentSDKMode is PaymentFlow.EditAAL) {
                    // In AAL and EditAAL modes the first and last name are always required,
                    // whatever shouldShowFirstLastName says. The address and city are required
                    // too. The CVV must pass isCvvValid, and a null CVV counts as empty.
                    uiState.value.firstName.isNotEmpty() &&
                            uiState.value.lastName.isNotEmpty() &&
                            uiState.value.cardNumber.isNotEmpty() &&
                            uiState.value.expirationDate.isNotEmpty() &&
                            isCvvValid(uiState.value.cvv.orEmpty()) &&
                            uiState.value.address.isNotEmpty() &&
                            uiState.value.city.isNotEmpty() &&
                            uiState.value.zipCode.isNotEmpty() && isFormValid()
                } else {
                    // The name is the one the form shows: first and last name, or the name on card.
                    (if (paymentFlowManager.captureConfig.shouldShowFirstLastName) {
                        // Outside AAL modes only a non-empty CVV is needed, and the address and
                        // city are not checked. Both branches also require the view model's
                        // isFormValid().
                        uiState.value.firstName.isNotEmpty() && uiState.value.lastName.isNotEmpty()
                    } else {
                        uiState.value.nameOnCard.isNotEmpty()
                    }) &&
                            uiState.value.cardNumber.isNotEmpty() &&
                            uiState.value.expirationDate.isNotEmpty() &&
                            uiState.value.cvv.isNotEmpty() &&
                            uiState.value.zipCode.isNotEmpty() && isFormValid()
                }

            // update state based on valid input
            if (isFormValid) {
                if (uiState.value.isEditCard) {
                    // Editing an existing card updates it. Adding a new card goes to
                    // validateCardType instead.
                    viewModelScope.launch {
                        updatePaymentMethod(this@onEvent)
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        logSaveButtonInteraction(this@onEvent)
                    }
                } else {
                    viewModelScope.launch {
                        validateCardType(this@onEvent)
                    }
                    // The flow is read here on the calling thread. The IO coroutine then logs the
                    // flow as it was at the click, not as it is when the coroutine runs.
                    val paymentFlow = uiState.value.paymentFlow
                    viewModelScope.launch(Dispatchers.IO) {
                        logButtonInteraction(paymentFlow, this@onEvent)
                    }
                }
            }
        }

        is AddACardEvent.SaveMyWalletSelected -> {
            reduce { updateSaveMyWalletCheckBox(event.isSelected) }
            // Clearing "save to wallet" also clears "set as default" and empties the nickname,
            // because both only apply to saved cards.
            if (!event.isSelected) {
                reduce { updateSaveDefaultCheckBox(false) }
                reduce { updateNickName("") }
            }
        }

        is AddACardEvent.SaveDefaultSelected -> {
            reduce { updateSaveDefaultCheckBox(event.isSelected) }
        }

        is AddACardEvent.OnVerifyAddresses -> {
            reduce { verifyAddress() }
        }

        is AddACardEvent.OnOpenCloseDropdown -> {
            // Closing the dropdown clears the suggestions and hides them.
            updateAddressSuggestions(null, showSuggestions = false)
        }

        is AddACardEvent.OnUpdateAddressFields -> {
            // Every geocoder entry whose id matches fills in the address fields and closes the
            // suggestions. With a null list or no match, nothing changes.
            uiState.value.geocoderList?.let {
                it.forEach { geocoder ->
                    if (geocoder.id == event.id) {
                        reduce { updateAddressFields(geocoder) }
                        updateAddressSuggestions(null, showSuggestions = false)
                    }
                }
            }
        }

        is AddACardEvent.OnNickNameChanged -> {
            reduce { updateNickName(event.updatedText) }
        }

        is AddACardEvent.OnNickNameFocusChanged -> {
            // The value is read before reduce, so the error is worked out from the field as it
            // stands when focus changes.
            val nickName = uiState.value.nickName
            reduce { updateNickNameError(nickName) }
        }

        is AddACardEvent.OnCVVChanged -> {
            updateCvv(event.updatedText)
        }

        is AddACardEvent.OnCVVChangedFocusChanged -> {
            val cvv = uiState.value.cvv
            reduce { updateCVVError(cvv) }
        }

        is AddACardEvent.OnCardNumberChanged -> {
            // A plain change keeps the current isCardNumberEdited flag. OnCardNumberEdited below
            // forces it to true.
            updateCardNumberInput(event.updatedText, uiState.value.isCardNumberEdited)
        }

        is AddACardEvent.OnCardNumberEdited -> {
            // Handle isCardNumberEdited case
            updateCardNumberInput(event.updatedText, isCardNumberEdited = true)
        }

        is AddACardEvent.OnCardNumberFocusChanged -> {
            updateCardNumber(
                uiState.value.cardNumber,
                AddACardViewModel.cardTypeOf(uiState.value.cardNumber)
            )
        }

        is AddACardEvent.OnExpirationDateChanged -> {
            val dateTransformation = ExpirationDateMask()
            // The masked display text from ExpirationDateMask and the raw typed text are stored
            // together. Only the masked text comes from the filter output.
            val newVisualText = dateTransformation.filter(AnnotatedString(event.updatedText)).text
            reduce { updateExpirationDate(newVisualText.text, event.updatedText) }
        }

        is AddACardEvent.OnExpirationDateFocusChanged -> {
            // The check on losing focus uses expiryDate, while the form check above uses
            // expirationDate.
            updateExpiry(uiState.value.expiryDate)
        }

        is AddACardEvent.OnZipcodeChanged -> {
            reduce { updateZipCode(event.updatedText) }
        }

        is AddACardEvent.OnZipcodeFocusChanged -> {
            val zipCode = uiState.value.zipCode
            reduce { updateZipCodeError(zipCode) }
        }

        is AddACardEvent.OnFirstNameChanged -> {
            reduce { updateFirstName(event.updatedText) }
        }

        is AddACardEvent.OnFirstNameFocusChanged -> {
            val firstName = uiState.value.firstName
            reduce { updateFirstNameError(firstName) }
        }

        is AddACardEvent.OnLastNameChanged -> {
            reduce { updateLastName(event.updatedText) }
        }

        is AddACardEvent.OnLastNameFocusChanged -> {
            val lastName = uiState.value.lastName
            reduce { updateLastNameError(lastName) }
        }

        is AddACardEvent.NameOnCardChanged -> {
            reduce { updateNameOnCard(event.updatedText) }
        }

        is AddACardEvent.NameOnCardFocusChanged -> {
            val nameOnCard = uiState.value.nameOnCard
            reduce { updateNameOnCardError(nameOnCard) }
        }

        is AddACardEvent.OnApartmentChanged -> {
            // A null apartment, address, city or state leaves the stored value as it is.
            event.apartment?.let {
                reduce { updateAptAddress(it) }
            }
        }

        is AddACardEvent.OnAddressChanged -> {
            // Suggestions are asked for and shown even when the address is null. Only the address
            // field update is skipped for null.
            updateAddressSuggestions(event.address, showSuggestions = true)
            event.address?.let {
                reduce { updateAddress(it) }
            }
        }

        is AddACardEvent.OnCityChanged -> {
            event.city?.let {
                reduce { updateCity(it) }
            }
        }

        is AddACardEvent.OnStateSelected -> {
            event.state?.let {
                reduce { updateState(it) }
            }
        }

        is AddACardEvent.UseAsPaymentAddress -> {
            reduce { updateUseAsPaymentAddress(event) }
        }

        is AddACardEvent.ShowCVVHelpBottomSheet -> {
            // If the bottom sheet is shown, log analytics.
            if (event.isShowCVVHelpBottomSheet) {
                // The mode is read before the launch so the IO coroutine logs the mode at the time
                // of the tap.
                val paymentFlow = paymentFlowManager.captureConfig.paymentSDKMode
                viewModelScope.launch(Dispatchers.IO) {
                    logCVVHelpButtonInteraction(
                        this@onEvent,
                        paymentFlow
                    )
                }

            }
            // The sheet state is updated both when the sheet opens and when it closes. Only
            // opening is logged.
            reduce { updateCVVHelpBottomSheet(event) }
        }

        is AddACardEvent.OnAddressFocusChanged -> {
            val address = uiState.value.address
            reduce { updateAddressError(address) }
        }

        is AddACardEvent.OnCityFocusChanged -> {
            val city = uiState.value.city
            reduce { updateCityError(city) }
        }

        is AddACardEvent.OnStateFocusChanged -> {
            val state = uiState.value.state
            reduce { updateStateError(state) }
        }

        AddACardEvent.OnApartmentFocusChanged -> {
            val apartment = uiState.value.apartment
            reduce { updateAptAddressError(apartment) }
        }

        is AddACardEvent.OnErrorAlertPosCtaClick -> {
            // For Alert popup Delete button
            viewModelScope.launch(Dispatchers.IO) {
                // The tap is logged and the alert hidden for every tap. The card is deleted and
                // the deletion logged only when event.isPositive is false. ShowDeleteBankCardAlert
                // below shows its alert with isPositive = false.
                logPopupDeleteButtonInteraction(this@onEvent)
            }
            reduce { hideAlert() }
            if (!event.isPositive) {
                viewModelScope.launch {
                    deletePaymentMethod(this@onEvent)
                }

                viewModelScope.launch(Dispatchers.IO) {
                    logDeleteButtonInteraction(this@onEvent)
                }
            }
        }

        is AddACardEvent.OnErrorAlertNegCtaClick -> {
            // Cancel only logs and hides the alert. No payment method is changed.
            viewModelScope.launch(Dispatchers.IO) {
                logPopupCancelButtonInteraction(this@onEvent)
            }
            reduce { hideAlert() }
        }

        AddACardEvent.ShowDeleteBankCardAlert -> {
            viewModelScope.launch(Dispatchers.IO) {
                logDeleteCardPopupImpression(this@onEvent)
            }
            // The alert title and message are formatted through languageService.
            val currentLocale = languageService
            showAlert(
                title = currentLocale.getFormattedString(R.string.delete_alert_title),
                message = currentLocale.getFormattedString(R.string.delete_alert_message),
                isForEditCard = true,
                isPositive = false
            )
        }
    }
}
