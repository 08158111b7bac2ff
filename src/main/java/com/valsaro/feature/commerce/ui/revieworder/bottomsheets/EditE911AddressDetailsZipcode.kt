/*
 * Forwards a zip code edit as a zipcodeSuffix event only when it is digits-only.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import android.text.TextUtils
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class EditE911AddressDetailsZipcode(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(zipcode: String) {
        // An empty string passes the digits check, so clearing still emits; "9x" is dropped.
        if (TextUtils.isDigitsOnly(zipcode)) {
            onEvent(
                ReviewOrderEvent.OnZipcodeChanged(
                    zipcodeSuffix = zipcode
                )
            )
        }
    }
}
