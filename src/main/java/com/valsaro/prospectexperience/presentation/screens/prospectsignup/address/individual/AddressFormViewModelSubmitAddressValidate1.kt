package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

/**
 * Checks the main address and, unless the E911 address reuses it, the E911 address too. It
 * navigates only when every checked status is ADDRESS_VALIDATED.
 */
internal suspend fun CoroutineScope.submitAddressValidate(
    viewModel: AddressFormViewModel,
    onError: (BFFException?) -> Unit,
    navigateToNextScreen: (NetworkPassAddressData?) -> Unit
) {
    // The error message is cleared up front only when E911 reuses the main address.
    if (viewModel.state.value.e911SameAsMain) viewModel.updateState {
        it.copy(errorMessage = null)
    }

    val mainFlow = viewModel.trialUseCase.getAddressValidate(
        VerifyAddressRequest(
            street = viewModel.state.value.mainAddress.addressLine1.trim(),
            apartmentNumber = viewModel.state.value.mainAddress.addressLine2?.trim(),
            city = viewModel.state.value.mainAddress.city.trim(),
            state = viewModel.state.value.mainAddress.state.trim(),
            zipCode = viewModel.state.value.mainAddress.zipCode.trim()
        )
    ).toData()

    // The E911 address is only verified on its own when it differs from the main address
    val e911Flow = if (viewModel.state.value.e911SameAsMain) flowOf(null) else
        viewModel.trialUseCase.getAddressValidate(
            VerifyAddressRequest(
                street = viewModel.state.value.e911Address.addressLine1.trim(),
                apartmentNumber = viewModel.state.value.e911Address.addressLine2?.trim(),
                city = viewModel.state.value.e911Address.city.trim(),
                state = viewModel.state.value.e911Address.state.trim(),
                zipCode = viewModel.state.value.e911Address.zipCode.trim()
            )
        ).toData()

    // zip pairs the first emission of each flow and stops when either completes. With flowOf(null)
    // on the E911 side, at most one pair is produced.
    e911Flow.zip(mainFlow) { e911Response, mainResponse ->
        mainResponse to e911Response
    }.catch { throwable ->
        viewModel.log.e(throwable) { "submitAddressValidate $throwable" }
        // Errors that are not a BFFException reach onError as null.
        onError(throwable as? BFFException)
    }.onCompletion {
        // onCompletion runs after success and after a caught error, so loading is cleared either
        // way.
        viewModel.updateState {
            it.copy(isLoading = false)
        }
    }.collect { data ->

        val mainStatus = data.first?.addresses?.firstOrNull()?.status
        // This is null when E911 reuses the main address, and also when the E911 response has no
        // addresses.
        val e911Status =
            if (viewModel.state.value.e911SameAsMain) null else data.second?.addresses?.firstOrNull()?.status

        // A null E911 status passes this check. Statuses are trimmed before they are compared.
        if (mainStatus?.trim() == "ADDRESS_VALIDATED" && (e911Status?.trim() == "ADDRESS_VALIDATED" || e911Status == null)) {
            navigateToNextScreen(
                data.first?.addresses?.firstOrNull()
            )
        } else {
            // Any other outcome shows aemContent's address error, including a missing main status.
            // The message is null when aemContent is not loaded.
            viewModel.updateState {
                it.copy(errorMessage = viewModel.state.value.aemContent?.addressErrorMessage)
            }
        }
    }
}
