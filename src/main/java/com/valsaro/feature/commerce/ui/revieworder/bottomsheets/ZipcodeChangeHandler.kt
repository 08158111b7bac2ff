/*
 * Sends a zipcode change only when the text is all digits, so any other input is dropped.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import android.text.TextUtils
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class ZipcodeChangeHandler(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (String) -> Unit {

    override fun invoke(zipcode: String) {
        // Input such as "12a" fails this check, so no event is sent.
        if (TextUtils.isDigitsOnly(zipcode)) {
            onEvent(ReviewOrderEvent.OnZipcodeChanged(zipcode = zipcode))
        }
    }
}
