/*
 * Collects pairs of address validation results, with the main address first and the E911 address
 * second, and turns them into form state updates and at most one submission per value. The main
 * response leads to one of four outcomes: a failed or non-200 response, verification warnings
 * shown as snackbars, missing usage contexts, or success. Only success makes the value eligible
 * for submission. The E911 response is checked only when the form says E911 differs from the main
 * address, and any problem there withdraws submission. After the button state is refreshed, it
 * either passes NetworkPassAddressData to the callback or cancels the scope when neither address
 * is marked verified.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.utils.extensions.hasMissingUsageContexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values are expected to be pairs of main and E911 validation responses, and emit casts each
 * incoming value to that pair.
 */
internal class AddressValidateCollector<T>(
    private val viewModel: AddressFormViewModel,
    private val scope: CoroutineScope,
    private val callback: (NetworkPassAddressData) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<AddressValidateResponse?, AddressValidateResponse?>
        val (addressValidateResponse, e911AddressValidateResponse) = value
        // Loading is switched off first, so the indicator is cleared whichever branch follows.
        viewModel.updateState(LoadingUpdate(false))
        // A null response counts as a failed postal validation, the same as any code other than
        // 200.
        val isPostalValidation = addressValidateResponse != null && addressValidateResponse.code == 200
        // Starts false, and only the main-address success branch sets it true. The E911 checks can
        // only set it back to false.
        var shouldSubmit = false

        val languageService = viewModel.languageService
        if (isPostalValidation.not()) {
            viewModel.updateState(AddressStateE911Error(viewModel))
        } else if (addressValidateResponse?.data?.addresses?.firstOrNull()?.verificationwarnings.isNullOrEmpty().not()) {
            viewModel.updateState(AddressStateE911ErrorAlt(viewModel))
            addressValidateResponse?.data?.addresses?.firstOrNull()?.verificationwarnings?.forEach { warning ->
                viewModel.snackBarDelegate.showSnackBar(
                    message = warning.message,
                    leftIconRes = 2131234264,
                    leftIconTintType = 2,
                    actionLabel = languageService.getFormattedString(2132017750),
                    backgroundColor = Color.LightGray
                )
            }
        } else if (addressValidateResponse?.data?.addresses?.firstOrNull()
                ?.hasMissingUsageContexts() == true
        ) {
            viewModel.updateState(AddressNameErrorUpdate4(viewModel))
        } else {
            shouldSubmit = true
            viewModel.updateState(ClearAddressNameError)
        }
        val state = viewModel.state

        // When e911SameAsMain is true, neither branch runs and the main-address result alone
        // decides shouldSubmit.
        if (state.value.e911SameAsMain.not() &&
            (e911AddressValidateResponse == null || e911AddressValidateResponse.code != 200)
        ) {
            shouldSubmit = false
            viewModel.updateState(AddressNameErrorUpdate6(viewModel))
        } else if (state.value.e911SameAsMain.not() && e911AddressValidateResponse?.code == 200) {
            // Same order as for the main address: warnings first, then missing usage contexts,
            // otherwise the E911 zip error is reset. That last path leaves shouldSubmit as the
            // main address set it.
            if (e911AddressValidateResponse.data?.addresses?.firstOrNull()?.verificationwarnings.isNullOrEmpty()
                    .not()
            ) {
                shouldSubmit = false
                viewModel.updateState(AddressNameErrorUpdate7(viewModel))
                e911AddressValidateResponse.data?.addresses?.firstOrNull()?.verificationwarnings?.forEach { warning ->
                    viewModel.snackBarDelegate.showSnackBar(
                    message = warning.message,
                    leftIconRes = 2131234264,
                    leftIconTintType = 2,
                    actionLabel = languageService.getFormattedString(2132017750),
                    backgroundColor = Color.LightGray
                )
                }
            } else if (e911AddressValidateResponse.data?.addresses?.firstOrNull()
                    ?.hasMissingUsageContexts() == true
            ) {
                shouldSubmit = false
                viewModel.updateState(AddressNameErrorUpdate9(viewModel))
            } else {
                viewModel.updateState(ResetZipCodeE911Error)
            }
        }
        // Refreshed after all error updates and before any submission.
        viewModel.updateButtonState()

        // Either flag keeps the scope alive. For example, addressVerified false with
        // e911AddressVerified null cancels the scope instead of submitting.
        if (state.value.addressVerified || state.value.e911AddressVerified == true) {
            if (shouldSubmit) {
                val addressDetail = addressValidateResponse.detailOf()
                // When E911 matches the main address, the main response supplies both details.
                val e911AddressDetail = if (state.value.e911SameAsMain.not()) {
                    e911AddressValidateResponse.detailOf()
                } else {
                    addressValidateResponse.detailOf()
                }
                NetworkPassAddressData(
                    mainAddress = addressDetail,
                    e911Address = e911AddressDetail,
                    addressVerified = state.value.addressVerified,
                    e911AddressVerified = state.value.e911AddressVerified,
                    networkPassProfileData = state.value.profileData
                ).also(callback)
            }
        } else {
            scope.cancel()
        }
    }

    /**
     * Uses the first returned address with every string trimmed. A null response or an empty list
     * yields blank required fields and a null addressId and geoCode.
     */
    private fun AddressValidateResponse?.detailOf() = this?.data?.addresses.orEmpty()
        .firstOrNull()
        .let {
            AddressDetail(
                addressId = it?.addressid?.trim(),
                addressLine1 = it?.addressline1?.trim().orEmpty(),
                addressLine2 = it?.addressline2?.trim().orEmpty(),
                city = it?.cityname?.trim().orEmpty(),
                geoCode = it?.geocode?.trim(),
                state = it?.statecode?.trim().orEmpty(),
                zipCode = it?.postalcode?.trim().orEmpty(),
                zipCodeExtension = it?.postalcodeextension?.trim().orEmpty()
            )
        }
}
