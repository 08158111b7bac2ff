/*
 * Acts as a no-argument callback that reports the accessory selection as not done by passing
 * false.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * adapter for [AccessoryCardItemDeselectAction] function call
 */
class AccessoryCardItemDeselectAction(
    private val isAccessorySelectionDone: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        isAccessorySelectionDone(false)
    }
}
