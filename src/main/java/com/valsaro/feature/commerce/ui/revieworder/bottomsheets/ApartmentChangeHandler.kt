/*
 * Turns each apartment text change into an OnApartmentChanged event and passes the text on as it
 * is.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class ApartmentChangeHandler(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (String) -> Unit {

    override fun invoke(apartment: String) {
        onEvent(ReviewOrderEvent.OnApartmentChanged(apartment = apartment))
    }
}
