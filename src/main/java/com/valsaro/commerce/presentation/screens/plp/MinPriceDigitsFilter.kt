/*
 * Text-change callback that stores the minimum price only when the new text passes the digit
 * check.
 */
package com.valsaro.commerce.presentation.screens.plp

import android.text.TextUtils
import androidx.compose.runtime.MutableState

internal class MinPriceDigitsFilter(
    private val minPrice: MutableState<String>
) : Function1<String, Unit> {
    public override operator fun invoke(value: String): Unit {
        // Other text leaves the previous value; empty text passes, so the field can still be
        // cleared.
        if (TextUtils.isDigitsOnly(value)) {
            minPrice.value = value
        }
    }
}
