/*
 * Sends an edited city string as a city-change event. It pairs the string with the E911 city read
 * from the state captured at construction, so both values travel together.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditAddressDetailsCity(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState
) : (String) -> Unit {
    override fun invoke(city: String) {
        onEvent(
            ReviewOrderEvent.OnCityChanged(
                city,
                uiState.cityE911
            )
        )
    }
}
