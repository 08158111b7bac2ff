/*
 * No-argument dismiss callback; invoking it only reads the held state's class and sends no event.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class AddressDropdownMenuDismiss(
    private val state: ReviewOrderState
) : () -> Unit {
    override fun invoke() {
        state.javaClass
    }
}
