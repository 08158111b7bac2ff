/*
 * Forwards a zip code edit as an event only when it is digits-only.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import android.text.TextUtils
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class EditAddressDetailsZipcode(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(zipcode: String) {
        // An empty string counts as digits-only, so clearing the field still emits; "12a" is
        // dropped.
        if (TextUtils.isDigitsOnly(zipcode)) {
            onEvent(
                ReviewOrderEvent.OnZipcodeChanged(
                    zipcode
                )
            )
        }
    }
}
