/*
 * Verifies an entered shipping address and turns the outcome into screen state, navigation or an
 * error snack bar. Loading is switched on before the verification flow is collected and switched
 * off in each success and error branch. A Valid status saves the validated info in the background
 * and navigates to review. Any other status, null data or a failed call sets the invalid-address
 * error, and a failure may also raise a snack bar.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.domain.usecase.AddressValidationStatus
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun EditShippingAddressViewModel.verifyAddress(
    verifyAddressRequest: VerifyAddressRequest,
    onNavigateToReviewAddress: (ValidatedAddressInfo) -> Unit
) {
    // Clearing the old error here keeps an earlier invalid-address message from showing while the
    // new request runs.
    updateState { state -> state.copy(isLoading = true, verifyAddressError = null) }
    verifyAddressesUseCase.verifyAddresses(verifyAddressRequest).collectLatest { result ->
        result.onSuccess {
            // Because of the safe call, null success data takes the else branch, just as a
            // non-Valid status does.
            if (it?.addressValidatedStatus is AddressValidationStatus.Valid) {
                updateState { state -> state.copy(isLoading = false) }
                val address = it.validatedAddress
                // The first and last names come from the current screen state, not from the
                // verification response.
                val validatedAddressInfo = ValidatedAddressInfo(
                    validatedAddress = address,
                    addressValidatedStatus = it.addressValidatedStatus,
                    firstName = state.value.firstName,
                    lastName = state.value.lastName
                )
                // The save runs in its own coroutine in the view model scope, so navigation on the
                // next line does not wait for it to finish.
                viewModelScope.launch {
                    saveEditAddressUseCase(validatedAddressInfo)
                }
                onNavigateToReviewAddress(validatedAddressInfo)
            } else {
                Timber.d("EditAddressViewModel", "verifyAddress: Address is Invalid")
                updateState { state ->
                    state.copy(
                        isLoading = false,
                        verifyAddressError = VerifyAddressError(
                            title = languageService.getFormattedString(R.string.invalid_address_error_title),
                            message = languageService.getFormattedString(R.string.invalid_address_error_desc)
                        )
                    )
                }
            }
        }
        // A failure reuses the invalid-address dialog text and can also show a snack bar with a
        // try-again action.
        result.onError {
            updateState { state ->
                state.copy(
                    isLoading = false,
                    verifyAddressError = VerifyAddressError(
                        title = languageService.getFormattedString(R.string.invalid_address_error_title),
                        message = languageService.getFormattedString(R.string.invalid_address_error_desc)
                    )
                )
            }
            val errorMessage = languageService.getFormattedString(R.string.snack_bar_error_description)
            val onDismissSnackBar: () -> Unit = {}
            // Any snack bar already on screen is dismissed first, whether or not the new one is
            // shown.
            snackBarDelegate.dismissCurrentSnackBar()
            // The snack bar is shown only when the delegate's pending message contains this screen's key
            snackBarDelegate.takeIf { it.pendingMessage.contains(screenKey) == true }?.showSnackBar(
                message = errorMessage,
                duration = SnackbarDuration.Indefinite,
                iconRes = R.drawable.ct_error,
                actionText = languageService.getFormattedString(R.string.try_again),
                onActionClick = onDismissSnackBar,
            )
        }
    }
}
