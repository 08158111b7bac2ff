package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

/**
 * Checks the main address and, unless the E911 address reuses it, the E911 address too. The pair of
 * responses goes to AddressValidateCollector, which sets the form's errors and navigates.
 */
internal suspend fun CoroutineScope.submitAddressValidate(
    viewModel: AddressFormViewModel,
    onError: (BFFException?) -> Unit,
    navigateToNextScreen: (NetworkPassAddressData?) -> Unit
) {
    val mainFlow = viewModel.trialUseCase.getAddressValidate(
        viewModel.state.value.mainAddress.toVerifyAddressRequest()
    ).toData()

    // The E911 address is only verified on its own when it differs from the main address
    val e911Flow = if (viewModel.state.value.e911SameAsMain) flowOf(null) else
        viewModel.trialUseCase.getAddressValidate(
            viewModel.state.value.e911Address.toVerifyAddressRequest()
        ).toData()

    // zip pairs the first emission of each flow and stops when either completes.
    mainFlow.zip(e911Flow, ::pairAddressValidateResponses)
        .catch { throwable -> logAddressValidateError(viewModel, throwable, onError) }
        .onCompletion { stopAddressValidateLoading(viewModel) }
        .collect(AddressValidateCollector(viewModel, this, navigateToNextScreen))
}

private fun AddressDetail.toVerifyAddressRequest() = VerifyAddressRequest(
    addressLine1 = addressLine1.trim(),
    addressLine2 = addressLine2?.trim(),
    cityName = city.trim(),
    stateCode = state.trim(),
    postalCode = zipCode.trim()
)
