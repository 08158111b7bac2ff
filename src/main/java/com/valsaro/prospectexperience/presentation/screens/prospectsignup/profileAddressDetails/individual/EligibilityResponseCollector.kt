/*
 * Collects trial-offer eligibility responses from a flow and turns each one into a profile model
 * for the caller. Every emission first clears the view model's loading flag. A null response stops
 * there. Otherwise the eligibility id is saved through the client fact use case, and onSuccess
 * receives that id with the last name and E911 address from the current state.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.response.trial.TrialOfferEligibilityResponse
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

import kotlinx.coroutines.flow.FlowCollector

internal class EligibilityResponseCollector<T>(
    private val viewModel: IndividualAddressProfileViewModel,
    private val onSuccess: (NpProfileModel) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast lets a null emission through as a null response.
        handleEligibilityResponse(value as TrialOfferEligibilityResponse?)
    }

    private suspend fun handleEligibilityResponse(response: TrialOfferEligibilityResponse?) {
        // Loading is cleared before the null check, so it stops even when no response arrives.
        viewModel.updateState { it.copy(onLoading = false) }

        if (response == null) return

        val eligibilityId = response.eligibilityId
        // The id is persisted before onSuccess runs, so the caller's next step can rely on it.
        viewModel.clientFactUseCase.saveEligibilityId(eligibilityId)

        val profileData =
            (viewModel.state.value as AddressProfileDetailsState).profileAddressData.networkPassProfileData

        onSuccess(
            NpProfileModel(
                response.eligibilityId,
                profileData?.lastName,
                (viewModel.state.value as AddressProfileDetailsState).profileAddressData.e911Address
            )
        )
    }
}
