/*
 * Clears the view model's loading flag when information submission completes.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

internal fun IndividualAddressProfileViewModel.handleSubmitInformationCompletion() {
    updateState { it.copy(onLoading = false) }
}
