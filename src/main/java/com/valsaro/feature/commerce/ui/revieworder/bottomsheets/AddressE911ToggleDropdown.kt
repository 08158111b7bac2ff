/*
 * A zero-argument callback that sends OnOpenCloseDropdown through onEvent each time it runs.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressE911ToggleDropdown(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onEvent.invoke(ReviewOrderEvent.OnOpenCloseDropdown)
    }
}
