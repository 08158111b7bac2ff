/*
 * Copies each content value the use case emits into the state's aemContent field, so every new
 * emission replaces the previous one.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

suspend fun IndividualAddressProfileViewModel.getAddressDetailsScreenContent() {
    this.contentUseCase.getAddressProfileScreenContent().collect {
        updateState { addressProfileDetailsState ->
            addressProfileDetailsState.copy(aemContent = it)
        }
    }
}
