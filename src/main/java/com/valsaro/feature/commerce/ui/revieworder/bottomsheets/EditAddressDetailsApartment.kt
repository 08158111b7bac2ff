/*
 * Sends an edited apartment string as an apartment-change event. It pairs the string with the E911
 * apartment read from the state captured at construction, so that value goes out alongside it.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditAddressDetailsApartment(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState
) : (String) -> Unit {
    override fun invoke(apartment: String) {
        onEvent(
            ReviewOrderEvent.OnApartmentChanged(
                apartment,
                uiState.apartmentE911
            )
        )
    }
}
