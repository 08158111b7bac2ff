/*
 * Adapts the injected AddressDetailsViewModel into a composable entry point by passing it to
 * AddressDetailsScreen as its uiModel.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composable

class AddressDetailsScreenWrapper(
    private val viewModel: AddressDetailsViewModel,
) {

    @Composable
    fun invoke() {
        AddressDetailsScreen(
            uiModel = viewModel,
        )
    }
}
