/*
 * Sends an edited E911 city string as a city-change event. It pairs the string with the regular
 * city read from the state captured at construction, keeping both values in one event.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditE911AddressDetailsCity(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState
) : (String) -> Unit {
    override fun invoke(cityE911: String) {
        onEvent(
            ReviewOrderEvent.OnCityChanged(
                uiState.city,
                cityE911
            )
        )
    }
}
