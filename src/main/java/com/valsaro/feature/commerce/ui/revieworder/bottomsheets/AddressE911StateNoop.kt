/*
 * A zero-argument callback, built from a review order state, whose invocation has no effect.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class AddressE911StateNoop(
    private val state: ReviewOrderState
) : Function0<Unit> {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
