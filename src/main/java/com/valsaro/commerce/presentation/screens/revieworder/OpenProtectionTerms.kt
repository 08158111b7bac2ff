/*
 * Callback that only forwards the protection terms click event to the supplied event handler.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent

class OpenProtectionTerms(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(ReviewOrderEvent.OnProtectionTermsClick)
    }
}
