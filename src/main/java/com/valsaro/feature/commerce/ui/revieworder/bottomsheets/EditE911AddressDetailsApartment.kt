/*
 * Sends an edited E911 apartment string as an apartment-change event. It pairs the string with the
 * regular apartment read from the state captured at construction.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditE911AddressDetailsApartment(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState
) : (String) -> Unit {
    override fun invoke(apartmentE911: String) {
        onEvent(
            ReviewOrderEvent.OnApartmentChanged(
                uiState.apartment,
                apartmentE911
            )
        )
    }
}
