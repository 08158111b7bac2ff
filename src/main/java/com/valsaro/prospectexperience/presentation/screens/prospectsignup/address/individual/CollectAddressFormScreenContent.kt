/*
 * Suspends while it collects screen content, storing each emission in state through
 * AddressFormContentCollector.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

internal suspend fun AddressFormViewModel.collectAddressFormScreenContent() {
    contentUseCase
        .getAddressFormScreenContent()
        .collect(AddressFormContentCollector(this))
}
