/*
 * Turns each city text change into an OnCityChanged event and passes the text on as it is.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class CityChangeHandler(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (String) -> Unit {

    override fun invoke(city: String) {
        onEvent(ReviewOrderEvent.OnCityChanged(city = city))
    }
}
